/*
 * A home section item parsed by Gson, with getters only. Besides the category id, title and
 * images, it carries the flags and ranking that decide how the item opens. These include
 * date-picked articles, sub-categories, web pages and answer viewing. The same names appear as
 * setters on CategoryProperty.
 */
package gk.gkcurrentaffairs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An item of a home section of the dynamic home page.
 */
public class HomeSubCatModel {
    @SerializedName("cat_id")
    private int catId;
    @SerializedName("title")
    private String title;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("night_mode_icon")
    private String nightModeIcon;
    /**
     * A host string from JSON, returned unchanged.
     */
    @SerializedName("host")
    private String host;
    /**
     * A raw type number; this class gives the values no meaning.
     */
    @SerializedName("item_type")
    private int itemType;
    @SerializedName("ranking")
    private int ranking;
    @SerializedName("is_date")
    private boolean isDate;
    @SerializedName("is_sub_cat")
    private boolean isSubCat;
    @SerializedName("is_web_view")
    private boolean isWebView;
    @SerializedName("is_see_answer")
    private boolean isSeeAnswer;
    /**
     * Kept as one unparsed string.
     */
    @SerializedName("other_properties")
    private String otherProperties;

    public int getCatId() {
        return catId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNightModeIcon() {
        return nightModeIcon;
    }

    public String getHost() {
        return host;
    }

    public int getItemType() {
        return itemType;
    }

    public int getRanking() {
        return ranking;
    }

    public boolean isDate() {
        return isDate;
    }

    public boolean isSubCat() {
        return isSubCat;
    }

    public boolean isWebView() {
        return isWebView;
    }

    public boolean isSeeAnswer() {
        return isSeeAnswer;
    }

    public String getOtherProperties() {
        return otherProperties;
    }
}
