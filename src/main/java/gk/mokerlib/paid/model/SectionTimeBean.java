package gk.mokerlib.paid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The time spent on one section, already formatted for display.
 */
public class SectionTimeBean {
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Display text, not a number, so it cannot be summed or compared without parsing.
     */
    @SerializedName("time")
    @Expose
    private String time;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
