/*
 * A sub-category node parsed by Gson from the annotated keys, and Serializable, so Java
 * serialization can write a whole object. Id, parent, title, image and type have setters. Ranking,
 * view count and other properties are read-only and come only from parsing.
 */
package gk.gkcurrentaffairs.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A sub-category as the server sends it (get-subcategories-tree).
 */
public class ServerCatBean implements Serializable {
    @SerializedName("id")
    private int id;
    /**
     * The parent id is the id of the category this one sits under.
     */
    @SerializedName("parent_id")
    private int parentId;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("category_type")
    private int categoryType;
    /**
     * The ranking is stored as given; this class does no sorting by it.
     */
    @SerializedName("ranking")
    private int ranking;
    @SerializedName("view_count")
    private int viewCount;
    /**
     * This field is kept as one raw string; no structure inside it is parsed here.
     */
    @SerializedName("other_properties")
    private String otherProperties;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public int getRanking() {
        return ranking;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getOtherProperties() {
        return otherProperties;
    }
}
