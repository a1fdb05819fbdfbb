/*
 * Holds read-only article fields that Gson fills from the server JSON by the annotated keys. There
 * are no setters, so values come only from parsing.
 */
package gk.gkcurrentaffairs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An article as the server sends it.
 */
public class ServerBeanArticle {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * The update time is kept as the string the server sends; no date parsing happens here.
     */
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * The int fields default to 0 when their key is missing from the JSON.
     */
    @SerializedName("view_count")
    private int viewCount;
    @SerializedName("category_id")
    private int categoryId;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
