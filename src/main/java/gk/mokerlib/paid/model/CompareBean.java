package gk.mokerlib.paid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One metric of a paper compared: the user's value, the topper's, the average of all users (as
 * the server sends it, a string) and the topper's photo.
 */
public class CompareBean {
    /**
     * Primitive floats, so an absent key reads as 0 for both values.
     */
    @SerializedName("user_val")
    @Expose
    private float userVal;
    @SerializedName("max_val")
    @Expose
    private float maxVal;
    /**
     * A string, unlike the two values above, so parse it before comparing or charting it.
     */
    @SerializedName("avg_val")
    @Expose
    private String avgVal;
    @SerializedName("topper_image")
    @Expose
    private String topperImage;

    public float getUserVal() {
        return userVal;
    }

    public float getMaxVal() {
        return maxVal;
    }

    public String getAvgVal() {
        return avgVal;
    }

    public String getTopperImage() {
        return topperImage;
    }
}
