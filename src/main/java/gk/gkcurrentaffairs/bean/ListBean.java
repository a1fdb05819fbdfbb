/*
 * A mutable article row for lists, filled through setters. The flags fav, read and isTrue start
 * false until they are set. It extends BaseAdModelClass so it can share a list with ad rows.
 */
package gk.gkcurrentaffairs.bean;

import com.midanix.BaseAdModelClass;

/**
 * An article row of a list; modelId 1 marks an ad row.
 */
public class ListBean extends BaseAdModelClass {
    private int id;
    private String title;
    private String desc;
    /**
     * Kept as a string, with no date parsing here.
     */
    private String date;
    private int subCatId;
    private boolean fav;
    private boolean read;
    private boolean isTrue;
    private int viewCount;
    /**
     * Display text for viewCount, set separately; setting viewCount does not update it.
     */
    private String viewCountFormatted;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * An alias of title: getText and setText read and write the same field, so setText replaces
     * the title.
     */
    public String getText() {
        return title;
    }

    public void setText(String text) {
        this.title = text;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean isTrue) {
        this.isTrue = isTrue;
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
