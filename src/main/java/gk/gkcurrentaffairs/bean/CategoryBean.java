/*
 * A mutable category row for lists, built by callers through setters. It extends BaseAdModelClass,
 * so it can sit in the same list as ad rows in ad-aware adapters. Image data comes in two forms, a
 * drawable id and a URL, and CategoryListAdapter picks between them.
 */
package gk.gkcurrentaffairs.bean;

import com.midanix.BaseAdModelClass;

/**
 * A category shown in a list: a sub-category from the database or a settings row.
 */
public class CategoryBean extends BaseAdModelClass {
    private int categoryId;
    private String categoryName;
    /**
     * A drawable id. 0 means none, and CategoryListAdapter then leaves the image alone.
     */
    private int categoryImage;
    /**
     * When non-empty, CategoryListAdapter loads this URL instead of categoryImage.
     */
    private String imageUrl;
    private int categoryType;
    private int ranking;
    /**
     * Kept as one unparsed string.
     */
    private String otherProperties;
    private String rawData;
    private int viewCount;
    /**
     * Display text for viewCount, set separately; setting viewCount does not update it.
     */
    private String viewCountFormatted;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(int categoryImage) {
        this.categoryImage = categoryImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getOtherProperties() {
        return otherProperties;
    }

    public void setOtherProperties(String otherProperties) {
        this.otherProperties = otherProperties;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getViewCountFormatted() {
        return viewCountFormatted;
    }

    public void setViewCountFormatted(String viewCountFormatted) {
        this.viewCountFormatted = viewCountFormatted;
    }
}
