package gk.mokerlib.paid.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A category shown by CategoryListAdapter: a name with an image URL, or a drawable when the URL
 * is empty.
 */
public class CategoryBean {
    @SerializedName("title")
    private String categoryName;
    @SerializedName("image")
    private String imageUrl;
    private int categoryImage;

    public String getCategoryName() {
        return categoryName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getCategoryImage() {
        return categoryImage;
    }
}
