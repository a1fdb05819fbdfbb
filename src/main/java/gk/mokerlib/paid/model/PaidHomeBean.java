/*
 * Top-level home response parsed by Gson. It holds the section list under "data", the banner list
 * under "sliders", a shared image path used when building image locations, and a subscription
 * time.
 */
package gk.mokerlib.paid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaidHomeBean {

    @SerializedName("data")
    @Expose
    private List<SectionData> sectionDataList = null;

    @SerializedName("image_path")
    @Expose
    private String imagePath;

    @SerializedName("sliders")
    @Expose
    private List<PaidSlidersBean> slidersBeanList = null;

    @SerializedName("subscription_time")
    @Expose
    private long subscriptionTime;

    public String getImagePath() {
        return imagePath;
    }

    public List<SectionData> getSectionDataList() {
        return sectionDataList;
    }

    public List<PaidSlidersBean> getSlidersBeanList() {
        return slidersBeanList;
    }

    public long getSubscriptionTime() {
        return subscriptionTime;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSectionDataList(List<SectionData> sectionDataList) {
        this.sectionDataList = sectionDataList;
    }

    public void setSlidersBeanList(List<PaidSlidersBean> slidersBeanList) {
        this.slidersBeanList = slidersBeanList;
    }

    public void setSubscriptionTime(long subscriptionTime) {
        this.subscriptionTime = subscriptionTime;
    }
}
