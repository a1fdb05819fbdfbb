/*
 * One multiple-choice question parsed by Gson. It has four option strings and the answer as a
 * string, and it is tagged with its category, sub-category and mock test ids. Getters only.
 */
package gk.gkcurrentaffairs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A question of the app local mock tests (gk-mock-data).
 */
public class LocalMockData {
    @SerializedName("id")
    private int id;
    @SerializedName("cat_id")
    private int catId;
    @SerializedName("sub_cat_id")
    private int subCatId;
    /**
     * The id of the mock test this question belongs to.
     */
    @SerializedName("mock_test_id")
    private int mockTestId;
    @SerializedName("que")
    private String que;
    @SerializedName("opt_a")
    private String optA;
    @SerializedName("opt_b")
    private String optB;
    @SerializedName("opt_c")
    private String optC;
    @SerializedName("opt_d")
    private String optD;
    /**
     * Stored as a raw string; this class does not check it against the four options.
     */
    @SerializedName("ans")
    private String ans;

    public int getId() {
        return id;
    }

    public int getCatId() {
        return catId;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public int getMockTestId() {
        return mockTestId;
    }

    public String getQue() {
        return que;
    }

    public String getOptA() {
        return optA;
    }

    public String getOptB() {
        return optB;
    }

    public String getOptC() {
        return optC;
    }

    public String getOptD() {
        return optD;
    }

    public String getAns() {
        return ans;
    }
}
