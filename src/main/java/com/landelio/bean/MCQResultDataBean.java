/*
 * Every setter returns this, so a saved state is built in one chain, such as
 * setMockTestId(5).setTestTitle(title).setTime(t).setQuery(q). Gson turns the object into the
 * stored JSON string and back, and MCQResultBean.getJsonModelData is the reader that parses it.
 * The nested MCQMockHomeBean goes inside that same string under mock_home_bean.
 */
package com.landelio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The saved state of an attempt (the data column of result, and raw_data on the server): the
 * test it belongs to and the query that selects its questions.
 */
public class MCQResultDataBean implements Serializable {
    @SerializedName("mock_home_bean")
    private MCQMockHomeBean mockHomeBean;
    @SerializedName("mock_test_id")
    private int mockTestId;
    @SerializedName("test_title")
    private String testTitle;
    @SerializedName("time")
    private int time;
    @SerializedName("query")
    private String query;

    /**
     * Null when the saved JSON has no mock_home_bean key.
     */
    public MCQMockHomeBean getMockHomeBean() {
        return mockHomeBean;
    }

    public MCQResultDataBean setMockHomeBean(MCQMockHomeBean mockHomeBean) {
        this.mockHomeBean = mockHomeBean;
        return this;
    }

    public int getMockTestId() {
        return mockTestId;
    }

    public MCQResultDataBean setMockTestId(int mockTestId) {
        this.mockTestId = mockTestId;
        return this;
    }

    public String getTestTitle() {
        return testTitle;
    }

    public MCQResultDataBean setTestTitle(String testTitle) {
        this.testTitle = testTitle;
        return this;
    }

    public int getTime() {
        return time;
    }

    /**
     * An int, matching the int time that MCQTestProperty carries.
     */
    public MCQResultDataBean setTime(int time) {
        this.time = time;
        return this;
    }

    public String getQuery() {
        return query;
    }

    public MCQResultDataBean setQuery(String query) {
        this.query = query;
        return this;
    }
}
