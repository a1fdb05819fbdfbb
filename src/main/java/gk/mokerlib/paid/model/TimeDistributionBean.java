package gk.mokerlib.paid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * How the time of a result was spent: in all, on correct, wrong and skipped answers, and per
 * section; each time already formatted for display.
 */
public class TimeDistributionBean {
    /**
     * Already display text, so none of these can be summed without parsing. Each is null when
     * absent.
     */
    @SerializedName("total_time")
    @Expose
    private String totalTime;
    @SerializedName("correct_ans_time")
    @Expose
    private String correctAnsTime;
    @SerializedName("wrong_ans_time")
    @Expose
    private String wrongAnsTime;
    @SerializedName("skipped_ans_time")
    @Expose
    private String skippedAnsTime;
    /**
     * Null, not empty, when the key is absent. Neither this bean nor SectionTimeBean is
     * Serializable.
     */
    @SerializedName("section_time")
    @Expose
    private List<SectionTimeBean> sectionTimeBeen;

    public String getTotalTime() {
        return totalTime;
    }

    public String getCorrectAnsTime() {
        return correctAnsTime;
    }

    public String getWrongAnsTime() {
        return wrongAnsTime;
    }

    public String getSkippedAnsTime() {
        return skippedAnsTime;
    }

    public List<SectionTimeBean> getSectionTimeBeen() {
        return sectionTimeBeen;
    }
}
