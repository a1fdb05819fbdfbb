/*
 * Holds one question as plain Gson-mapped fields, each with a getter and a setter, so an instance
 * can be filled from JSON or built by hand. Serializable lets it be serialized on its own or
 * inside a PaidMockTest. Keys missing from the JSON leave the strings null and the ints 0.
 */
package gk.mokerlib.paid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One question of a paid mock test, in English and Hindi; a bookmarked question also keeps its
 * mock, its section and when it was bookmarked.
 */
public class PaidQuestion implements Serializable {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("option_question_eng")
    @Expose
    private String optionQuestionEng;
    @SerializedName("option_question_hin")
    @Expose
    private String optionQuestionHin;
    /**
     * Gson leaves mockId and secId at 0 when their keys are absent, so 0 cannot be told apart from
     * an id that was sent as 0.
     */
    @SerializedName("mock_id")
    @Expose
    private int mockId;
    @SerializedName("sec_id")
    @Expose
    private int secId;
    @SerializedName("sec_name")
    @Expose
    private String secName;
    /**
     * The bookmark time is kept as the raw string it was given; nothing here parses it.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOptionQuestionEng() {
        return optionQuestionEng;
    }

    public void setOptionQuestionEng(String optionQuestionEng) {
        this.optionQuestionEng = optionQuestionEng;
    }

    public String getOptionQuestionHin() {
        return optionQuestionHin;
    }

    public void setOptionQuestionHin(String optionQuestionHin) {
        this.optionQuestionHin = optionQuestionHin;
    }

    public int getMockId() {
        return mockId;
    }

    public void setMockId(int mockId) {
        this.mockId = mockId;
    }

    public int getSecId() {
        return secId;
    }

    public void setSecId(int secId) {
        this.secId = secId;
    }

    public String getSecName() {
        return secName;
    }

    public void setSecName(String secName) {
        this.secName = secName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
