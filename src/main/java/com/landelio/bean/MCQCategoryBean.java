/*
 * Holds one list entry whose fields are all final, so it cannot change after construction.
 * MCQMockTestListFragment reads its id and name when an entry is clicked, and the view count is
 * kept raw for getViewCount and passed through MCQUtil.getFormattedCount for display.
 */
package com.landelio.bean;

import com.landelio.util.MCQUtil;

/**
 * One sub-category of a category list, read from category_list.
 */
public class MCQCategoryBean {
    private final int categoryId;
    private final String categoryName;
    private final String imageUrl;
    private final int viewCount;
    private final int categoryImage;

    public MCQCategoryBean(int categoryId, String categoryName, String imageUrl, int viewCount, int categoryImage) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.imageUrl = imageUrl;
        this.viewCount = viewCount;
        this.categoryImage = categoryImage;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    /**
     * Formats on every call; the result cannot go stale because viewCount is final.
     */
    public String getViewCountFormatted() {
        return MCQUtil.getFormattedCount(viewCount);
    }

    /**
     * The drawable shown when there is no image URL.
     */
    public int getCategoryImage() {
        return categoryImage;
    }
}
