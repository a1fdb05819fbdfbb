/*
 * One local mock test parsed by Gson: its id, category and sub-category ids, title and download
 * state. Getters only.
 */
package gk.gkcurrentaffairs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A test of the app local mock tests (gk-mock-list).
 */
public class LocalMockList {
    @SerializedName("id")
    private int id;
    @SerializedName("cat_id")
    private int catId;
    @SerializedName("sub_cat_id")
    private int subCatId;
    @SerializedName("title")
    private String title;
    /**
     * A number, not a boolean; this class does not say which values mean downloaded.
     */
    @SerializedName("is_downloaded")
    private int isDownloaded;

    public int getId() {
        return id;
    }

    public int getCatId() {
        return catId;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public String getTitle() {
        return title;
    }

    public int getIsDownloaded() {
        return isDownloaded;
    }
}
