/*
 * Holds one category mapping as Gson maps it from JSON. Each field names its JSON key with
 * @SerializedName and is marked @Expose, so it is also included when Gson is set to use only
 * exposed fields. Plain getters and setters read and replace the four values, and every value
 * stays null until it is set.
 */
package com.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VDCategoryMapping {
    @SerializedName("mapping_id")
    @Expose
    private Integer mappingId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getImage() {
        return image;
    }

    public Integer getMappingId() {
        return mappingId;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMappingId(Integer mappingId) {
        this.mappingId = mappingId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
