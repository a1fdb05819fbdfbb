package gk.mokerlib.paid.model;

import com.google.gson.annotations.SerializedName;

/**
 * An exam that the user can follow; hasSubscribe is non-empty while the user follows it.
 */
public class ExamBean {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    /**
     * Kept as a string, so test it for both null and empty, not as a boolean.
     */
    @SerializedName("has_subscribe")
    private String hasSubscribe;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getHasSubscribe() {
        return hasSubscribe;
    }

    /**
     * Changes only this object. Nothing here sends the follow state to the server.
     */
    public void setHasSubscribe(String hasSubscribe) {
        this.hasSubscribe = hasSubscribe;
    }
}
