/*
 * Combines a mock test's server fields with the local flags that the category list draws. Gson
 * fills the annotated fields; the download, attempted, sync, resume, cache and option fields carry
 * no @SerializedName and start at 0 or false until their setters run. MCQMockTestListFragment
 * passes the clicked item itself into an MCQTestProperty together with its id, title and time, and
 * MCQResultDataBean can embed one as mock_home_bean.
 */
package com.landelio.bean;

import com.google.gson.annotations.SerializedName;
import com.landelio.util.MCQUtil;

import java.io.Serializable;

/**
 * One mock test of a category list (from mcq_test_list or the server's get-mock-test-info), with
 * its settings and the local state that the list shows: download (0 not downloaded, 1
 * downloaded), attempted, synced to the server, resumable.
 */
public class MCQMockHomeBean implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("test_time")
    private int testTime;
    /**
     * Marks are doubles, so fractional values fit; these three fields have setters but no getters
     * in this class.
     */
    @SerializedName("test_marks")
    private double testMarks;
    @SerializedName("quest_marks")
    private double questMarks;
    @SerializedName("negative_marking")
    private double negativeMarking;
    /**
     * The JSON key category_id lands in subCatId, while MCQMockBean keeps the same key as
     * categoryId.
     */
    @SerializedName("category_id")
    private int subCatId;
    @SerializedName("view_count")
    private int viewCount;
    /**
     * Per the class comment 0 means not downloaded and 1 downloaded; the int itself is not limited
     * to those values.
     */
    private int download;
    private boolean isAttempted;
    private boolean isSync;
    private boolean isResume;
    private boolean isFetchFromCache;
    /**
     * isSeeAnswer, isRoughOption and isPauseOption have setters only, so no getter in this class
     * reads them.
     */
    private boolean isSeeAnswer;
    private boolean isRoughOption;
    private boolean isPauseOption;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTestTime() {
        return testTime;
    }

    public void setTestTime(int testTime) {
        this.testTime = testTime;
    }

    public void setTestMarks(double testMarks) {
        this.testMarks = testMarks;
    }

    public void setQuestMarks(double questMarks) {
        this.questMarks = questMarks;
    }

    public void setNegativeMarking(double negativeMarking) {
        this.negativeMarking = negativeMarking;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Formats the current viewCount on each call, so a setViewCount shows at once.
     */
    public String getViewCountFormatted() {
        return MCQUtil.getFormattedCount(viewCount);
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public boolean isAttempted() {
        return isAttempted;
    }

    public void setAttempted(boolean attempted) {
        isAttempted = attempted;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public boolean isResume() {
        return isResume;
    }

    public void setResume(boolean resume) {
        isResume = resume;
    }

    public boolean isFetchFromCache() {
        return isFetchFromCache;
    }

    public void setFetchFromCache(boolean fetchFromCache) {
        isFetchFromCache = fetchFromCache;
    }

    public void setSeeAnswer(boolean seeAnswer) {
        isSeeAnswer = seeAnswer;
    }

    public void setRoughOption(boolean roughOption) {
        isRoughOption = roughOption;
    }

    public void setPauseOption(boolean pauseOption) {
        isPauseOption = pauseOption;
    }
}
