/*
 * A mutable mock test row for lists, holding the test's timing, marking rules and progress flags.
 * It implements Serializable and every field is a primitive or a String, so it can be put in an
 * Intent extra or a Bundle. Adding a field of a non-serializable type would make that fail at run
 * time.
 */
package gk.gkcurrentaffairs.bean;

import java.io.Serializable;

/**
 * A mock test of a list.
 */
public class MockHomeBean implements Serializable {
    private int id;
    private String title;
    private int subCatId;
    /**
     * Duration of the test in the unit its callers use.
     */
    private int testTime;
    private double testMarkes;
    /**
     * Doubles allow fractional marks; a negative marking of 0.25 can be stored exactly.
     */
    private double questMarks;
    private double negativeMarking;
    private boolean seeAnswer;
    /**
     * An int state rather than a boolean; this class gives its values no meaning.
     */
    private int download;
    private boolean attempted;
    private boolean sync;
    private boolean resume;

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

    public int getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public int getTestTime() {
        return testTime;
    }

    public void setTestTime(int testTime) {
        this.testTime = testTime;
    }

    public double getTestMarkes() {
        return testMarkes;
    }

    public void setTestMarkes(double testMarkes) {
        this.testMarkes = testMarkes;
    }

    public double getQuestMarks() {
        return questMarks;
    }

    public void setQuestMarks(double questMarks) {
        this.questMarks = questMarks;
    }

    public double getNegativeMarking() {
        return negativeMarking;
    }

    public void setNegativeMarking(double negativeMarking) {
        this.negativeMarking = negativeMarking;
    }

    public boolean isSeeAnswer() {
        return seeAnswer;
    }

    public void setSeeAnswer(boolean seeAnswer) {
        this.seeAnswer = seeAnswer;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public boolean isAttempted() {
        return attempted;
    }

    public void setAttempted(boolean attempted) {
        this.attempted = attempted;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public boolean isResume() {
        return resume;
    }

    public void setResume(boolean resume) {
        this.resume = resume;
    }
}
