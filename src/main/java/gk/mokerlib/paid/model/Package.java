/*
 * Describes a purchasable test package. Gson parses its category, description, id, image, test
 * count, price, release date, short description and title from the JSON keys named in each
 * @SerializedName. One more field holds a colour value that is not mapped by annotation. All
 * accessors store and return values unchanged, and the boxed Integer fields are null when their
 * key is missing.
 */
package gk.mokerlib.paid.model;

import com.midanix.BaseAdModelClass;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Package extends BaseAdModelClass {
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("no_of_tests")
    @Expose
    private Integer noOfTests;
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("release_date")
    @Expose
    private String releaseDate;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Has no Gson annotation and reads 0 for any package that was never given a value through
     * setGradientColor.
     */
    private int gradientColor = 0;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public int getGradientColor() {
        return gradientColor;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        // Returned as received; no base path is added to it here.
        return image;
    }

    public Integer getNoOfTests() {
        return noOfTests;
    }

    public Integer getPrice() {
        return price;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGradientColor(int gradientColor) {
        // Accepts any int, including 0, which is the same as the unset default.
        this.gradientColor = gradientColor;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNoOfTests(Integer noOfTests) {
        this.noOfTests = noOfTests;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
