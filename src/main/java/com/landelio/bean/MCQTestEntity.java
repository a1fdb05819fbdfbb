/*
 * One class carries the fields of every row kind of the list, and itemType picks which of them a
 * row uses; fields a kind does not use stay 0, false or null. Rows from the server come through
 * Gson and the no-argument constructor, bringing their own marks_percent, while local rows of
 * taken tests are built with the six-argument constructor, which computes the percentage itself.
 */
package com.landelio.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One row of the performance list (get-user-latest-normal-test-data, or the local results of a
 * category). Item type 0 is a test taken; the other types are headers, a summary of percentages
 * and a chart of percentages (list).
 */
public class MCQTestEntity {
    @SerializedName("item_type")
    private int itemType;
    @SerializedName("test_name")
    private String testName;
    @SerializedName("test_category_name")
    private String testCategoryName;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("correct_quest_count")
    private int correctQuestCount;
    @SerializedName("total_quest_count")
    private int totalQuestCount;
    @SerializedName("marks_percent")
    private float marksPercent;
    @SerializedName("time_taken_formatted")
    private String timeTakenFormatted;
    @SerializedName("rating_count")
    private float ratingCount;
    @SerializedName("is_downloaded")
    private boolean isDownloaded;
    @SerializedName("percentage_highest")
    private float percentageHighest;
    @SerializedName("percentage_average")
    private float percentageAverage;
    @SerializedName("percentage_lowest")
    private float percentageLowest;
    @SerializedName("crossed_percentage_count")
    private int crossedPercentageCount;
    @SerializedName("number_of_test_count")
    private int numberOfTestCount;
    /**
     * Null when the JSON has no list key.
     */
    @SerializedName("list")
    private List<Float> list;
    /**
     * The attempt's state, as its result was sent (a MCQResultDataBean's JSON).
     */
    @SerializedName("raw_data")
    private String rawData;

    /**
     * Leaves itemType at 0 until Gson sets it, so a row whose JSON lacks item_type reads as a
     * taken test.
     */
    public MCQTestEntity() {
    }

    /**
     * A test taken (item type 0).
     */
    public MCQTestEntity(String testName, String testCategoryName, String createdAt, int correctQuestCount, int totalQuestCount, String timeTakenFormatted) {
        // itemType is not set, so it stays 0 and marks a taken test; rating, download flag and the
        // percentage summary fields stay at their defaults.
        this.testName = testName;
        this.testCategoryName = testCategoryName;
        this.createdAt = createdAt;
        this.correctQuestCount = correctQuestCount;
        this.totalQuestCount = totalQuestCount;
        // The 100f turns the product into a float before dividing: 1 correct of 3 gives 33.333334
        // where int arithmetic would give 33, and 7 of 20 gives 35.0. A total of 0 returns 0
        // instead of the NaN or infinity that float division would produce.
        this.marksPercent = totalQuestCount > 0 ? correctQuestCount * 100f / totalQuestCount : 0;
        this.timeTakenFormatted = timeTakenFormatted;
    }

    public int getItemType() {
        return itemType;
    }

    public String getTestName() {
        return testName;
    }

    public String getTestCategoryName() {
        return testCategoryName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getCorrectQuestCount() {
        return correctQuestCount;
    }

    public int getTotalQuestCount() {
        return totalQuestCount;
    }

    public float getMarksPercent() {
        return marksPercent;
    }

    public String getTimeTakenFormatted() {
        return timeTakenFormatted;
    }

    public float getRatingCount() {
        return ratingCount;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public float getPercentageHighest() {
        return percentageHighest;
    }

    public float getPercentageAverage() {
        return percentageAverage;
    }

    public float getPercentageLowest() {
        return percentageLowest;
    }

    public int getCrossedPercentageCount() {
        return crossedPercentageCount;
    }

    public int getNumberOfTestCount() {
        return numberOfTestCount;
    }

    public List<Float> getList() {
        return list;
    }

    public String getRawData() {
        return rawData;
    }
}
