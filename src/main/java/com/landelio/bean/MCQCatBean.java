/*
 * Carries one sub-category entry read by Gson; with getters only, its fields are set solely by
 * deserialization and keep 0 or null for missing keys.
 */
package com.landelio.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One sub-category as get-sub-cat-info-by-cat-id sends it.
 */
public class MCQCatBean {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("view_count")
    private int viewCount;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getViewCount() {
        return viewCount;
    }
}
