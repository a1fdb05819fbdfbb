/*
 * Gson fills all five fields from a slider entry, and the class only reads them out. page_type and
 * page_id are ints, so a missing key reads as 0. A missing string key reads as null.
 */
package gk.mokerlib.paid.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A banner of the paid home's slider; its page type says where a tap goes (PaidSliderAdapter).
 */
public class PaidSlidersBean implements Serializable {
    @SerializedName("image")
    private String image;
    @SerializedName("page_type")
    private int pageType;
    @SerializedName("page_id")
    private int pageId;
    @SerializedName("android_app_id")
    private String androidAppId;
    @SerializedName("web_url")
    private String webUrl;

    public String getImage() {
        return image;
    }

    public int getPageType() {
        return pageType;
    }

    public int getPageId() {
        return pageId;
    }

    public String getAndroidAppId() {
        return androidAppId;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
