/*
 * Holds a single multiple-choice question as a plain data holder. Gson fills each field from the
 * JSON key named in its @SerializedName, and the getters and setters let other code read or
 * rewrite it. The question's texts and answer are strings, while id, mockTestId, catId and
 * subCatId are ints that tie it to its test and category. Being Serializable, an instance can be
 * written whole by Java serialization, which works because every field is a String or an int.
 */
package com.landelio.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One question: as the server sends it and as mcq_list and mcq_bookmark_list store it.
 */
public class MCQBaseMockTestBean implements Serializable {
    /**
     * A key missing from the JSON leaves this at 0, as with every int field here; string fields
     * stay null instead.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("description")
    private String description;
    /**
     * Has a getter but no setter, like catName, so only deserialization fills it and a question
     * built in code keeps it null.
     */
    @SerializedName("small_description")
    private String small_description;
    @SerializedName("direction")
    private String direction;
    @SerializedName("option_question")
    private String optionQuestion;
    @SerializedName("option_A")
    private String optionA;
    @SerializedName("option_B")
    private String optionB;
    @SerializedName("option_C")
    private String optionC;
    @SerializedName("option_D")
    private String optionD;
    @SerializedName("option_E")
    private String optionE;
    /**
     * The answer stays in the string form the server sends; nothing here checks that it matches
     * one of optionA to optionE.
     */
    @SerializedName("option_ans")
    private String optionAns;
    /**
     * The list fragment narrows a test's questions with a condition on cat_id and mock_test_id,
     * the same names these fields carry.
     */
    @SerializedName("mock_test_id")
    private int mockTestId;
    @SerializedName("cat_id")
    private int catId;
    @SerializedName("sub_cat_id")
    private int subCatId;
    @SerializedName("date")
    private String date;
    @SerializedName("cat_name")
    private String catName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSmall_description() {
        return small_description;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getOptionQuestion() {
        return optionQuestion;
    }

    public void setOptionQuestion(String optionQuestion) {
        this.optionQuestion = optionQuestion;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getOptionE() {
        return optionE;
    }

    public void setOptionE(String optionE) {
        this.optionE = optionE;
    }

    public String getOptionAns() {
        return optionAns;
    }

    public void setOptionAns(String optionAns) {
        this.optionAns = optionAns;
    }

    public int getMockTestId() {
        return mockTestId;
    }

    public void setMockTestId(int mockTestId) {
        this.mockTestId = mockTestId;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCatName() {
        return catName;
    }
}
