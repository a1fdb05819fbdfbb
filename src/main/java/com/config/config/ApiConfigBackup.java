package com.config.config;

import n8.f_2;
import n8.t_2;

import retrofit2.Call;

/**
 * Backup endpoint, meant for a Retrofit built on the second stored base URL.
 */
public interface ApiConfigBackup {

    @f_2("api/v1/get-new-backup-config")
    Call<ConfigModel> getConfig(@t_2("application_id") String prefId, @t_2("error") String errorCode, @t_2("app_version") String appVersion);
}
