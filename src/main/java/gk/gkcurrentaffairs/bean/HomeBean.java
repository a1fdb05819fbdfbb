/*
 * Extends the list row with four detail strings: tag, category name, read-details text and
 * apply-online text. Id, title, date and flags come from ListBean, so the same object can move
 * from a list straight to the detail screen.
 */
package gk.gkcurrentaffairs.bean;

/**
 * An article with its detail fields, passed to the article screen.
 */
public class HomeBean extends ListBean {
    private String tag;
    private String category;
    private String readDetails;
    private String applyOnline;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getReadDetails() {
        return readDetails;
    }

    public void setReadDetails(String readDetails) {
        this.readDetails = readDetails;
    }

    public String getApplyOnline() {
        return applyOnline;
    }

    public void setApplyOnline(String applyOnline) {
        this.applyOnline = applyOnline;
    }
}
