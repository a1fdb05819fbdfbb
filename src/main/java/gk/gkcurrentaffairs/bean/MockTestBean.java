/*
 * Holds one mock-test question and its five choices, A to E. Gson fills the fields from the server
 * JSON keys named in the annotations, and the getters only read them, so a key missing from the
 * JSON leaves its field null.
 */
package gk.gkcurrentaffairs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A question with its options.
 */
public class MockTestBean {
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
     * The answer is kept as the raw string the server sends, and nothing here compares it with the
     * options.
     */
    @SerializedName("option_ans")
    private String optionAns;

    public String getOptionQuestion() {
        return optionQuestion;
    }

    public String getOptionA() {
        return optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public String getOptionE() {
        return optionE;
    }

    public String getOptionAns() {
        return optionAns;
    }
}
