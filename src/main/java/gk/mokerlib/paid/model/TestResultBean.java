/*
 * Holds one test's result as parsed by Gson, with each field mapped to a snake_case JSON key
 * through @SerializedName. @Expose only has an effect when the Gson instance is built to exclude
 * fields that lack it. Most counts and scores are kept as the raw strings from the JSON, so
 * callers must parse them before doing arithmetic. The class is Serializable, so the whole result,
 * including both lists, can go through Java serialization. That succeeds only if
 * RankingDensityBean and SectionResultBean are serializable too.
 */
package gk.mokerlib.paid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TestResultBean implements Serializable {
    /**
     * Kept as a String, not a number, so a value such as "12" needs Integer.parseInt before use,
     * and a missing key leaves it null.
     */
    @SerializedName("correct_answer")
    @Expose
    private String correctAnswer;
    @SerializedName("wrong_answer")
    @Expose
    private String wrongAnswer;
    @SerializedName("unattempt_questions")
    @Expose
    private String unattemptQuestions;
    @SerializedName("user_rank")
    @Expose
    private String userRank;
    @SerializedName("total_marks")
    @Expose
    private String totalMarks;
    @SerializedName("percentile")
    @Expose
    private String percentile;
    @SerializedName("avg_value")
    @Expose
    private String avgValue;
    @SerializedName("max_value")
    @Expose
    private String maxValue;
    /**
     * A primitive int, so a missing or null JSON value leaves it at 0 rather than null. Code that
     * checks for a practice test should treat 0 as the absent case.
     */
    @SerializedName("is_practice_test")
    @Expose
    private int isPracticeTest;
    @SerializedName("raw_data")
    @Expose
    private String rawData;
    /**
     * Unlike the other fields, the Java name matches the JSON key, and the getter and setter keep
     * that same underscore name. It is an int, so an absent key reads as 0.
     */
    @SerializedName("max_marks")
    @Expose
    private int max_marks;
    @SerializedName("state_rank")
    @Expose
    private String stateRank;
    /**
     * Null when the JSON has no ranking_density key, so callers must null-check before iterating,
     * not just test for emptiness.
     */
    @SerializedName("ranking_density")
    @Expose
    private List<RankingDensityBean> rankingDensityBeen;
    /**
     * The per-section breakdown, also null when the key is absent. The setter stores the given
     * list itself, so later changes to that list show up here.
     */
    @SerializedName("section_result")
    @Expose
    private List<SectionResultBean> sectionResultBeen;

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getWrongAnswer() {
        return wrongAnswer;
    }

    public String getUnattemptQuestions() {
        return unattemptQuestions;
    }

    public String getUserRank() {
        return userRank;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public String getPercentile() {
        return percentile;
    }

    public String getAvgValue() {
        return avgValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public int getIsPracticeTest() {
        return isPracticeTest;
    }

    public String getRawData() {
        return rawData;
    }

    public int getMax_marks() {
        return max_marks;
    }

    public String getStateRank() {
        return stateRank;
    }

    public List<RankingDensityBean> getRankingDensityBeen() {
        return rankingDensityBeen;
    }

    public List<SectionResultBean> getSectionResultBeen() {
        return sectionResultBeen;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setWrongAnswer(String wrongAnswer) {
        this.wrongAnswer = wrongAnswer;
    }

    public void setUnattemptQuestions(String unattemptQuestions) {
        this.unattemptQuestions = unattemptQuestions;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public void setTotalMarks(String totalMarks) {
        this.totalMarks = totalMarks;
    }

    public void setPercentile(String percentile) {
        this.percentile = percentile;
    }

    public void setAvgValue(String avgValue) {
        this.avgValue = avgValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setIsPracticeTest(int isPracticeTest) {
        this.isPracticeTest = isPracticeTest;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public void setMax_marks(int max_marks) {
        this.max_marks = max_marks;
    }

    public void setStateRank(String stateRank) {
        this.stateRank = stateRank;
    }

    public void setRankingDensityBeen(List<RankingDensityBean> rankingDensityBeen) {
        this.rankingDensityBeen = rankingDensityBeen;
    }

    public void setSectionResultBeen(List<SectionResultBean> sectionResultBeen) {
        this.sectionResultBeen = sectionResultBeen;
    }

}
