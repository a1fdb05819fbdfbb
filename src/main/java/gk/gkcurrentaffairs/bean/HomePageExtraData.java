/*
 * Gson fills this object from the home page answer. Besides the section list, it carries one list
 * of sections for each language, the important-category ids and an optional extra block with an
 * on/off number and a title.
 */
package gk.gkcurrentaffairs.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

import gk.gkcurrentaffairs.model.HomePageModel;

/**
 * The answer of get-dynamic-homepage: the home sections of each language and the extras shown on the home.
 */
public class HomePageExtraData {
    @SerializedName("olive_board_data")
    private OliveBoardData oliveBoardData;
    @SerializedName("imp_cat")
    private List<ImpCatBean> impCatBeans;
    @SerializedName("home_list")
    private List<HomePageModel> homeList;
    @SerializedName("dynamic_homepage")
    private List<DynamicLanguageModel> dynamicHomepage;

    public OliveBoardData getOliveBoardData() {
        return oliveBoardData;
    }

    public List<ImpCatBean> getImpCatBeans() {
        return impCatBeans;
    }

    public List<HomePageModel> getHomeList() {
        return homeList;
    }

    /**
     * This is the only setter, so homeList alone can be replaced after parsing.
     */
    public void setHomeList(List<HomePageModel> homeList) {
        this.homeList = homeList;
    }

    public List<DynamicLanguageModel> getDynamicHomepage() {
        return dynamicHomepage;
    }

    public static class OliveBoardData {
        /**
         * The raw number from is_enable; callers decide which values mean enabled.
         */
        @SerializedName("is_enable")
        private int isEnable;
        @SerializedName("title")
        private String title;

        public int getIsEnable() {
            return isEnable;
        }

        public String getTitle() {
            return title;
        }
    }
}
