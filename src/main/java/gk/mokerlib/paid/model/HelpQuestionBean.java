package gk.mokerlib.paid.model;

import com.google.gson.annotations.SerializedName;

/**
 * A help question with its answer in HTML.
 */
public class HelpQuestionBean {
    @SerializedName("question")
    private String question;
    /**
     * Render through an HTML parser. Set as plain text, the tags would show literally.
     */
    @SerializedName("answer")
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
