/*
 * Retrofit call fetching a ConfigModel from the backup path, sending application id, error code
 * and app version.
 */
package com.config.config;

import retrofit2.http.GET;
import retrofit2.http.Query;

import retrofit2.Call;

public interface ApiConfigBackup {

    @GET("api/v1/get-new-backup-config")
    Call<ConfigModel> getConfig(@Query("application_id") String prefId, @Query("error") String errorCode, @Query("app_version") String appVersion);
}
