package gk.mokerlib.paid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A result as the server gives it: its ranks and scores, its time distribution and the base
 * result (the mock and its marks row).
 */
public class ServerTestResultBean {
    /**
     * Each part is null when its key is absent, so check each one before use.
     */
    @SerializedName("test_result")
    @Expose
    private TestResultBean testResultBean;
    @SerializedName("time_distribution")
    @Expose
    private TimeDistributionBean timeDistributionBean;
    /**
     * This bean is not Serializable, though TestResultBean and PaidResult are. Only those parts
     * can go into a Bundle.
     */
    @SerializedName("base_result")
    @Expose
    private PaidResult baseResultBean;

    public TestResultBean getTestResultBean() {
        return testResultBean;
    }

    public TimeDistributionBean getTimeDistributionBean() {
        return timeDistributionBean;
    }

    public PaidResult baseResultBean() {
        return baseResultBean;
    }
}
