package com.config.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The config answer: the base URL of each host alias.
 */
public class ConfigModel {
    /**
     * A missing "status" leaves false, so the answer counts as invalid.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    /**
     * Alias name to base URL. Null when the key is absent, which also makes the answer invalid.
     */
    @SerializedName("host_alias")
    @Expose
    private Map<String, String> hostAlias;

    public boolean isStatus() {
        return status;
    }

    public Map<String, String> getHostAlias() {
        return hostAlias;
    }
}
