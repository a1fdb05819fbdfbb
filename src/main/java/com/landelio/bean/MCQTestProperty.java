/*
 * Gathers what a test, solution or result screen is opened with into one object; being
 * Serializable, along with its nested MCQMockHomeBean, MCQCategoryProperty and MCQResultDataBean,
 * it can travel whole in an Intent extra. Callers chain the setters, as MCQMockTestListFragment
 * does with the clicked test's id, title, bean, time and a category property narrowed to that
 * test. toJson gives the same object as a JSON string through the Gson from ConfigManager.
 */
package com.landelio.bean;

import com.config.config.ConfigManager;

import java.io.Serializable;

/**
 * Everything a test, solution or result screen is opened with (Intent extras "test_property" and
 * "result_property"). The setters chain.
 */
public class MCQTestProperty implements Serializable {
    private int testId;
    private String testTitle;
    /**
     * setMockBean stores the reference it is given; the list fragment passes the very item its
     * list shows.
     */
    private MCQMockHomeBean mockBean;
    /**
     * The list fragment fills this from MCQUtil.getCatProperty with a condition of the form
     * cat_id=12 AND mock_test_id=34 for category 12, test 34.
     */
    private MCQCategoryProperty categoryProperty;
    private MCQResultDataBean resultDataBean;
    /**
     * The list fragment sets this true for every test it opens.
     */
    private boolean isResultMaintain;
    private boolean isPlay;
    /**
     * isFetchFromCache, isGlobalResult and time have setters but no getters here, so this class
     * only writes them.
     */
    private boolean isFetchFromCache;
    private boolean isUpdate;
    private boolean isSolution;
    private boolean isGlobalResult;
    /**
     * Copied by the list fragment from MCQMockHomeBean.getTestTime without conversion.
     */
    private int time;
    private int numberOfQue;
    private int correctAns;
    private int wrongAns;
    /**
     * A ready-made display string, unlike the int counts around it.
     */
    private String timeTaken;
    private long resultId;

    public int getTestId() {
        return testId;
    }

    public MCQTestProperty setTestId(int testId) {
        this.testId = testId;
        return this;
    }

    public String getTestTitle() {
        return testTitle;
    }

    public MCQTestProperty setTestTitle(String testTitle) {
        this.testTitle = testTitle;
        return this;
    }

    public MCQMockHomeBean getMockBean() {
        return mockBean;
    }

    public MCQTestProperty setMockBean(MCQMockHomeBean mockBean) {
        this.mockBean = mockBean;
        return this;
    }

    public MCQCategoryProperty getCategoryProperty() {
        return categoryProperty;
    }

    public MCQTestProperty setCategoryProperty(MCQCategoryProperty categoryProperty) {
        this.categoryProperty = categoryProperty;
        return this;
    }

    public MCQResultDataBean getResultDataBean() {
        return resultDataBean;
    }

    public MCQTestProperty setResultDataBean(MCQResultDataBean resultDataBean) {
        this.resultDataBean = resultDataBean;
        return this;
    }

    public boolean isResultMaintain() {
        return isResultMaintain;
    }

    public MCQTestProperty setResultMaintain(boolean resultMaintain) {
        isResultMaintain = resultMaintain;
        return this;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public MCQTestProperty setPlay(boolean play) {
        isPlay = play;
        return this;
    }

    public MCQTestProperty setFetchFromCache(boolean fetchFromCache) {
        isFetchFromCache = fetchFromCache;
        return this;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public MCQTestProperty setUpdate(boolean update) {
        isUpdate = update;
        return this;
    }

    public boolean isSolution() {
        return isSolution;
    }

    public MCQTestProperty setSolution(boolean solution) {
        isSolution = solution;
        return this;
    }

    public MCQTestProperty setGlobalResult(boolean globalResult) {
        isGlobalResult = globalResult;
        return this;
    }

    public MCQTestProperty setTime(int time) {
        this.time = time;
        return this;
    }

    public int getNumberOfQue() {
        return numberOfQue;
    }

    public MCQTestProperty setNumberOfQue(int numberOfQue) {
        this.numberOfQue = numberOfQue;
        return this;
    }

    public int getCorrectAns() {
        return correctAns;
    }

    public MCQTestProperty setCorrectAns(int correctAns) {
        this.correctAns = correctAns;
        return this;
    }

    public int getWrongAns() {
        return wrongAns;
    }

    public MCQTestProperty setWrongAns(int wrongAns) {
        this.wrongAns = wrongAns;
        return this;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public MCQTestProperty setTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
        return this;
    }

    public long getResultId() {
        return resultId;
    }

    public MCQTestProperty setResultId(long resultId) {
        this.resultId = resultId;
        return this;
    }

    /**
     * Nested beans are written inline in the same string; which fields appear depends on the
     * settings of the shared Gson.
     */
    public String toJson() {
        return ConfigManager.getGson().toJson(this);
    }
}
