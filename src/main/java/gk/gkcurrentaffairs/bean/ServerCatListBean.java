/*
 * Adds the JSON "children" list to a sub-category. The children are plain ServerCatBean, so they
 * carry no deeper level.
 */
package gk.gkcurrentaffairs.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A sub-category with its own children (get-subcategories-tree).
 */
public class ServerCatListBean extends ServerCatBean {
    @SerializedName("children")
    private List<ServerCatBean> catBeans;

    public List<ServerCatBean> getCatBeans() {
        return catBeans;
    }

    public void setCatBeans(List<ServerCatBean> catBeans) {
        this.catBeans = catBeans;
    }
}
