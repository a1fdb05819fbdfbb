package gk.gkcurrentaffairs.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

import gk.gkcurrentaffairs.model.HomePageModel;

/**
 * The home sections of one language of the dynamic home page.
 */
public class DynamicLanguageModel {
    /**
     * Kept as the server's string, not converted to a number.
     */
    @SerializedName("package_id")
    private String packageId;
    @SerializedName("home_list")
    private List<HomePageModel> homeList;

    public String getPackageId() {
        return packageId;
    }

    public List<HomePageModel> getHomeList() {
        return homeList;
    }
}
