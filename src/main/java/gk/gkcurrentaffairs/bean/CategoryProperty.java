package gk.gkcurrentaffairs.bean;

import com.landelio.bean.MCQCategoryProperty;

/**
 * What a screen needs to know about the category it opens: the MCQ part's category properties
 * (its id is the category id) and the app's own: image, position in its home section, whether its
 * articles open as web pages and whether they are picked by date.
 */
public class CategoryProperty extends MCQCategoryProperty {
    private int imageResId;
    private String imageResourceName;
    private String imageUrl;
    private String nightModeIcon;
    private int position;
    private int ranking;
    private boolean isWebView;
    private boolean isDate;
    private String otherProperties;

    public CategoryProperty() {
    }

    /**
     * Builds a category whose articles are picked by date; everything else stays at its default.
     */
    public CategoryProperty(boolean isDate) {
        this.isDate = isDate;
    }

    /**
     * The id is the MCQ part's catId; getId and setId only alias it.
     */
    public int getId() {
        return getCatId();
    }

    public void setId(int id) {
        setCatId(id);
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setImageResourceName(String imageResourceName) {
        this.imageResourceName = imageResourceName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNightModeIcon(String nightModeIcon) {
        this.nightModeIcon = nightModeIcon;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public boolean isWebView() {
        return isWebView;
    }

    public void setWebView(boolean webView) {
        isWebView = webView;
    }

    public boolean isDate() {
        return isDate;
    }

    public void setDate(boolean date) {
        isDate = date;
    }

    public void setOtherProperties(String otherProperties) {
        this.otherProperties = otherProperties;
    }

    /**
     * Narrows the return type; the cast holds only if the superclass clone keeps this runtime
     * class.
     */
    @Override
    public CategoryProperty getClone() {
        return (CategoryProperty) super.getClone();
    }
}
