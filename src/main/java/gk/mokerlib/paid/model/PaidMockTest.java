/*
 * Gson fills the fields from a test's JSON, and the setters let the app build or change one by
 * hand. The questions are PaidQuestion objects, which are also Serializable, so a whole test
 * serializes together with its questions.
 */
package gk.mokerlib.paid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A downloaded paid mock test: its id, title and questions.
 */
public class PaidMockTest implements Serializable {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * This is null, not empty, when the JSON has no questions key.
     */
    @SerializedName("questions")
    @Expose
    private List<PaidQuestion> questions;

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

    public List<PaidQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<PaidQuestion> questions) {
        this.questions = questions;
    }
}
