/*
 * Extends ClassModel with a PDF link, an update time and a view count parsed by Gson. It also has
 * two fields that app code sets: a display string for the view count and a downloaded flag.
 */
package gk.gkcurrentaffairs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An NCERT subject or book (get-ncrt-content, get-sub-cats-titles-with-ids).
 */
public class SubjectModel extends ClassModel {
    @SerializedName("pdf")
    private String pdf;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("view_count")
    private int viewCount;
    /**
     * This field has no SerializedName, so Gson would fill it only from a JSON key with this exact
     * field name; otherwise the app sets it through the setter.
     */
    private String viewCountFormatted;
    /**
     * The flag is false until setisDownloaded(true) is called.
     */
    private boolean isDownloaded;

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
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

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setisDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
    }
}
