/*
 * Plain Gson bean: the fields marked with SerializedName are filled from the JSON keys of the same
 * names, while imageRes has no annotation and only gets a value through its setter. It inherits
 * the model id from BaseAdModelClass and is Serializable through it, so it can travel as an intent
 * extra as VDContentActivity reads it.
 */
package com.video.model;

import com.midanix.BaseAdModelClass;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one video category. item_type tells what it holds (DataType: 1 sub-categories,
 * 2 contents); imageRes is a local drawable for entries built in the app. Model id 1 marks an ad
 * row in the lists.
 */
public class VDCategoryData extends BaseAdModelClass {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("bg_color")
    @Expose
    private String bgColor;
    @SerializedName("item_type")
    @Expose
    private int itemType;
    /**
     * A boxed Integer, so a missing JSON key leaves it null rather than 0; callers must check
     * before unboxing.
     */
    @SerializedName("ranking")
    @Expose
    private Integer ranking;
    /**
     * Left at 0 when never set, and 0 is never a valid resource id.
     */
    private int imageRes;

    public String getBgColor() {
        return bgColor;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getItemType() {
        return itemType;
    }

    public Integer getRanking() {
        return ranking;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
