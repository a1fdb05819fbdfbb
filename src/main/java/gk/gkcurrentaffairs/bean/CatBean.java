/*
 * Holds one category as parsed by Gson: its id, its parent's id, title, image and view count.
 * Fields are read through getters only; the constructor sets just title, id and parent_id.
 */
package gk.gkcurrentaffairs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A category row of the home data (get-home-data), stored in the category list table.
 */
public class CatBean {
    /**
     * Gson matches JSON keys through these annotations, so a field can be renamed without changing
     * the key it reads.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("parent_id")
    private int parent_id;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("view_count")
    private int viewCount;

    /**
     * Leaves image null and viewCount 0.
     */
    public CatBean(String title, int id, int parent_id) {
        this.title = title;
        this.id = id;
        this.parent_id = parent_id;
    }

    public int getId() {
        return id;
    }

    public int getParent_id() {
        return parent_id;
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
