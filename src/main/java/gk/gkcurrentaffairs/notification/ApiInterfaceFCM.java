/*
 * Declares one generic GET call whose path is the endpoint name and whose query string comes from
 * the params map.
 */
package gk.gkcurrentaffairs.notification;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The notification host's endpoints (FCMUtil).
 */
public interface ApiInterfaceFCM {

    @GET("{endpoint}")
    Call<String> getData(@Path("endpoint") String endpoint, @QueryMap Map<String, String> params);
}
