package com.config.config;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * An endpoint of a host alias, resolved against that alias's base URL.
 */
interface ApiInterface {

    /**
     * A relative endpoint resolves against the alias's base URL. An absolute URL given as endpoint
     * overrides that base URL.
     */
    @GET
    Call<ResponseBody> getData(@Url String endpoint, @QueryMap Map<String, String> params);

    /**
     * Params go in a form-encoded body, not in the query string.
     */
    @FormUrlEncoded
    @POST
    Call<ResponseBody> postData(@Url String endpoint, @FieldMap Map<String, String> params);
}
