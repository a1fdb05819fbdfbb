package com.landelio.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What a screen needs to know about the category it shows: its id, host, title and the SQL
 * condition that selects its rows. Copied with getClone before a screen changes it.
 */
public class MCQCategoryProperty implements Serializable, Cloneable {
    /**
     * It is Serializable so it can travel in a Bundle under "cat_property". The map of int arrays
     * serializes as well.
     */
    private int catId;
    private int subCatId;
    private int type;
    private int imageRes;
    /**
     * The shallow copy from getClone shares this map with the original, so a put through one copy
     * shows in the other.
     */
    private HashMap<Integer, int[]> subCatImageRes;
    private String host;
    private String title;
    /**
     * An SQL condition built from ints. For example, category 5 and test 12 give "cat_id=5 AND
     * mock_test_id=12".
     */
    private String query;
    private boolean isSeeAnswer;
    private boolean isSubCat;
    private boolean isCategoryOffline;
    /**
     * When true, MCQMockTestListFragment loads as soon as initUI runs. When false, it waits for
     * the first onRefreshFragment.
     */
    private boolean isLoadUI;

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    /**
     * The images of the sub-categories of each category, by category id (the app's own).
     */
    public void setImageRes(HashMap<Integer, int[]> subCatImageRes) {
        this.subCatImageRes = subCatImageRes;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public boolean isSeeAnswer() {
        return isSeeAnswer;
    }

    public void setSeeAnswer(boolean seeAnswer) {
        isSeeAnswer = seeAnswer;
    }

    public boolean isSubCat() {
        return isSubCat;
    }

    public void setSubCat(boolean subCat) {
        isSubCat = subCat;
    }

    public boolean isCategoryOffline() {
        return isCategoryOffline;
    }

    public void setCategoryOffline(boolean categoryOffline) {
        isCategoryOffline = categoryOffline;
    }

    public boolean isLoadUI() {
        return isLoadUI;
    }

    public void setLoadUI(boolean loadUI) {
        isLoadUI = loadUI;
    }

    /**
     * A shallow copy (every field is a value or an immutable string).
     */
    public MCQCategoryProperty getClone() {
        // The class implements Cloneable, so clone() does not throw here. The catch only satisfies
        // the checked exception, and its empty property would carry none of the fields.
        try {
            return (MCQCategoryProperty) clone();
        } catch (CloneNotSupportedException e) {
            return new MCQCategoryProperty();
        }
    }
}
