/*
 * Holds one section's result for display: counts of correct, wrong and unattended answers,
 * preformatted score, percentile and time strings, correct and wrong marks, and a chart dataset.
 * There are no Gson annotations and no computation; each getter returns what the matching setter
 * stored.
 */
package gk.mokerlib.paid.model;

import com.github.mikephil.charting.data.PieData;

import com.midanix.BaseAdModelClass;

public class PaidSectionResult extends BaseAdModelClass {
    private int correct;
    private int wrong;
    /**
     * Score, percentile and time are Strings, so any rounding or formatting is done before they
     * are stored here.
     */
    private String score;
    private String percentile;
    private String time;
    private String title;
    /**
     * Starts at 0 like the other int counts until a setter runs.
     */
    private int unattended;
    private String correctAnsTime;
    private String wrongAnsTime;
    private int position;
    /**
     * An MPAndroidChart PieData kept by reference. It is null until setPieData is called.
     */
    private PieData pieData;

    /**
     * These have package access, so classes in this package can change them without going through
     * the setters. Both start at 0.
     */
    double correctMarks = 0;
    double wrongMarks = 0;

    public int getCorrect() {
        return correct;
    }

    public String getCorrectAnsTime() {
        return correctAnsTime;
    }

    public double getCorrectMarks() {
        return correctMarks;
    }

    public String getPercentile() {
        return percentile;
    }

    public PieData getPieData() {
        return pieData;
    }

    public int getPosition() {
        return position;
    }

    public String getScore() {
        return score;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getUnattended() {
        return unattended;
    }

    public int getWrong() {
        return wrong;
    }

    public String getWrongAnsTime() {
        return wrongAnsTime;
    }

    public double getWrongMarks() {
        return wrongMarks;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public void setCorrectAnsTime(String correctAnsTime) {
        this.correctAnsTime = correctAnsTime;
    }

    public void setCorrectMarks(double correctMarks) {
        this.correctMarks = correctMarks;
    }

    public void setPercentile(String percentile) {
        this.percentile = percentile;
    }

    public void setPieData(PieData pieData) {
        this.pieData = pieData;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnattended(int unattended) {
        this.unattended = unattended;
    }

    public void setWrong(int wrong) {
        this.wrong = wrong;
    }

    public void setWrongAnsTime(String wrongAnsTime) {
        this.wrongAnsTime = wrongAnsTime;
    }

    public void setWrongMarks(double wrongMarks) {
        this.wrongMarks = wrongMarks;
    }
}
