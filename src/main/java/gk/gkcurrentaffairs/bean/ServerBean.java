/*
 * Extends the server article with a PDF link, three option strings and a list of sub-category
 * trees, which Gson reads from the annotated keys. Inherited fields such as id and title come from
 * ServerBeanArticle.
 */
package gk.gkcurrentaffairs.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * An article with its extra fields (get-content-by-id and the article lists).
 */
public class ServerBean extends ServerBeanArticle {
    @SerializedName("pdf")
    private String pdf;
    @SerializedName("option_a")
    private String optionA;
    @SerializedName("option_b")
    private String optionB;
    @SerializedName("option_c")
    private String optionC;
    /**
     * Each entry is a ServerCatListBean, so it can carry its own children list; the list is null
     * when the key is absent.
     */
    @SerializedName("additional_data")
    private List<ServerCatListBean> additionalData;

    public String getPdf() {
        return pdf;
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

    public List<ServerCatListBean> getAdditionalData() {
        return additionalData;
    }
}
