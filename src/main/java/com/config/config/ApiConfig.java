package com.config.config;

import n8.f_2;
import n8.t_2;

import retrofit2.Call;

/**
 * Endpoints resolved against the base URL passed to RetrofitGenerator; query values are sent as
 * given.
 */
public interface ApiConfig {

    @f_2("config/v2/get-config")
    Call<ConfigModel> getConfig(@t_2("id") String prefId, @t_2("app_version") String appVersion);

    /**
     * Same path and query names as ApiConfigBackup.getConfig, called on the primary host.
     */
    @f_2("api/v1/get-new-backup-config")
    Call<ConfigModel> getConfigBug(@t_2("application_id") String prefId, @t_2("error") String errorCode, @t_2("app_version") String appVersion);
}
