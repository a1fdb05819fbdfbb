/*
 * Retrofit calls fetching a ConfigModel: one by id and app version, another also sending an error
 * code to a backup path.
 */
package com.config.config;

import retrofit2.http.GET;
import retrofit2.http.Query;

import retrofit2.Call;

public interface ApiConfig {

    @GET("config/v2/get-config")
    Call<ConfigModel> getConfig(@Query("id") String prefId, @Query("app_version") String appVersion);

    @GET("api/v1/get-new-backup-config")
    Call<ConfigModel> getConfigBug(@Query("application_id") String prefId, @Query("error") String errorCode, @Query("app_version") String appVersion);
}
