/*
 * Describes one mock test exactly as Gson reads it. Only id, title and categoryId have setters;
 * the rest are filled solely by deserialization.
 */
package com.landelio.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One mock test as get-unique-title-by-cat-id-v3 sends it (a row of mcq_test_list).
 */
public class MCQMockBean {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    /**
     * The key category_id is categoryId here but subCatId in MCQMockHomeBean.
     */
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("instruction")
    private String instruction;
    /**
     * Time, marks and negative marking arrive here as strings, whereas MCQMockHomeBean maps the
     * same keys to int and double, so moving values between the two needs parsing.
     */
    @SerializedName("test_time")
    private String testTime;
    @SerializedName("test_marks")
    private String testMarks;
    @SerializedName("quest_marks")
    private String questMarks;
    @SerializedName("negative_marking")
    private String negativeMarking;
    @SerializedName("view_count")
    private int viewCount;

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

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getTestTime() {
        return testTime;
    }

    public String getTestMarks() {
        return testMarks;
    }

    public String getQuestMarks() {
        return questMarks;
    }

    public String getNegativeMarking() {
        return negativeMarking;
    }

    public int getViewCount() {
        return viewCount;
    }
}
