/*
 * Gson builds each section from JSON, one per home tab. When the children or sliders key is
 * absent, its list is null rather than empty.
 */
package gk.mokerlib.paid.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A section of the paid home (one tab): its rows and its slider banners.
 */
public class SectionData implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("children")
    private List<Child> children;
    /**
     * The JSON key "sliders" fills slidersBeanList.
     */
    @SerializedName("sliders")
    private List<PaidSlidersBean> slidersBeanList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Child> getChildren() {
        return children;
    }

    public List<PaidSlidersBean> getSlidersBeanList() {
        return slidersBeanList;
    }
}
