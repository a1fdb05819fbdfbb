/*
 * Holds one home section as Gson fills it from the JSON fields id, title, rank and sub_category.
 * Only rank has a setter, so it alone can change after parsing.
 */
package gk.gkcurrentaffairs.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

import gk.gkcurrentaffairs.bean.HomeSubCatModel;

/**
 * A home section of the dynamic home page, with its items.
 */
public class HomePageModel {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("rank")
    private int rank;
    @SerializedName("sub_category")
    private List<HomeSubCatModel> subCategory;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Null when the JSON has no sub_category field, since Gson leaves a missing field unset.
     */
    public List<HomeSubCatModel> getSubCategory() {
        return subCategory;
    }
}
