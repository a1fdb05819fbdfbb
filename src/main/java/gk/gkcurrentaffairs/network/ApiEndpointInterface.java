package gk.gkcurrentaffairs.network;

import gk.gkcurrentaffairs.editorial.ETVocubModel;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The endpoints of the translator, dictionary and other app servers that the app calls through
 * Retrofit.
 */
public interface ApiEndpointInterface {

    /**
     * The meaning of a word in the other language ("type": en-hi or hi-en); no body when the
     * dictionary lacks the word.
     */
    @GET("get-word-meaning")
    Call<ETVocubModel> getWordMeaning(@Query("word") String word, @Query("type") String type);

    /**
     * A stored file (a PDF) at a path of the client's host.
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String path);
}
