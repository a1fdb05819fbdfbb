package gk.gkcurrentaffairs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A server status answer (1 = success).
 */
public class StatusBean {
    /**
     * Only 1 means success. A missing key leaves 0, which counts as failure.
     */
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
