/*
 * Pairs an article id with the id of the category it belongs to, as parsed from JSON by Gson.
 * Setters allow the pair to be built or changed in code.
 */
package gk.gkcurrentaffairs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An article id with its category id (get-content-and-subcat-ids-by-cat-id).
 */
public class IdBean {
    @SerializedName("id")
    private int id;
    @SerializedName("category_id")
    private int categoryId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
