/*
 * Gson fills both fields from JSON. openCategory sends id as cat_id to fetch that category's
 * questions.
 */
package gk.mokerlib.paid.model;

import com.google.gson.annotations.SerializedName;

/**
 * A help category.
 */
public class CatBean {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
