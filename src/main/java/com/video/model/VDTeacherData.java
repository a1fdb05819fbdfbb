package com.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for a content item's teacher; its image path is relative to the list's image_path.
 */
public class VDTeacherData implements Serializable {
    /**
     * Null when the JSON carries no image.
     */
    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}
