/*
 * Describes one mock test. Its id, question count, package id, price, release date and title come
 * from JSON through Gson, while four unannotated fields hold on-device state set by callers. The
 * getters return exactly what was parsed or last set, and the boxed Integer fields are null when
 * their key is absent.
 */
package gk.mokerlib.paid.model;

import com.midanix.BaseAdModelClass;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MockInfo extends BaseAdModelClass {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("no_of_questions")
    @Expose
    private Integer noOfQuestions;
    @SerializedName("package_id")
    @Expose
    private Integer packageId;
    /**
     * A boxed Integer that is null when the key is missing, so unbox it only after a null check.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("release_date")
    @Expose
    private String releaseDate;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * These flags and position have no Gson annotations, unlike the fields above. Outside this
     * class they change only through their setters, and they start as false and 0.
     */
    private boolean isDownloaded;
    private boolean isResume;
    private boolean isAttempted;
    private int position;

    public Integer getId() {
        return id;
    }

    public Integer getNoOfQuestions() {
        return noOfQuestions;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public int getPosition() {
        // Returns whatever the caller last stored with setPosition; the class never derives it
        // from the other fields.
        return position;
    }

    public Integer getPrice() {
        return price;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAttempted() {
        return isAttempted;
    }

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public boolean isResume() {
        return isResume;
    }

    public void setAttempted(boolean attempted) {
        // The boolean setters drop the "is" prefix, so setAttempted(true) is what makes
        // isAttempted() return true.
        isAttempted = attempted;
    }

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNoOfQuestions(Integer noOfQuestions) {
        this.noOfQuestions = noOfQuestions;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setResume(boolean resume) {
        isResume = resume;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
