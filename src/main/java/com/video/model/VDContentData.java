/*
 * Carries one content item as Gson maps it from JSON: ids for its section, teacher, user and test,
 * its text, image, video and pdf links, timestamps, section styling and a nested VDTeacherData.
 * Two fields, isVideoReleased and shownTimeString, have no JSON annotations and are written here
 * only through their setters. The bookmark value arrives as a string, and hasBookmarked() turns it
 * into a boolean.
 */
package com.video.model;

import com.midanix.BaseAdModelClass;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.video.util.SupportUtil;

/**
 * Inherits whatever BaseAdModelClass adds, so an instance carries those members as well as the
 * fields below.
 */
public class VDContentData extends BaseAdModelClass {

    /**
     * Boxed Integer ids stay null when their key is missing from the JSON, and unboxing such a
     * null into an int throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("section_id")
    @Expose
    private Integer sectionId;
    @SerializedName("teacher_id")
    @Expose
    private Integer teacherId;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("test_id")
    @Expose
    private Integer testId;
    @SerializedName("test_category_id")
    @Expose
    private Integer testCategoryId;
    @SerializedName("test_sub_cat_id")
    @Expose
    private Integer testSubCatId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("small_description")
    @Expose
    private String smallDescription;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("video_url")
    @Expose
    private String videoUrl;
    @SerializedName("pdf")
    @Expose
    private String pdf;
    @SerializedName("ranking")
    @Expose
    private Integer ranking;
    @SerializedName("exam_name")
    @Expose
    private String examName;
    /**
     * Timestamps are kept as unparsed strings. SupportUtil.stringToDate can turn one into a Date
     * when given the matching pattern.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("deleted_at")
    @Expose
    private String deletedAt;
    @SerializedName("section_name")
    @Expose
    private String sectionName;
    @SerializedName("section_image")
    @Expose
    private String sectionImage;
    /**
     * Colour code text suited to the colorCode argument of SupportUtil.handleCategoryBadge, which
     * parses it with Color.parseColor and skips a code it can't parse.
     */
    @SerializedName("section_bg_color")
    @Expose
    private String sectionBgColor;
    /**
     * Nested JSON object that Gson maps into VDTeacherData, and null when the "teacher" key is
     * absent.
     */
    @SerializedName("teacher")
    @Expose
    private VDTeacherData teacherData;
    @SerializedName("release_date")
    @Expose
    private String releaseDate;
    /**
     * Raw text, not a boolean: hasBookmarked() treats any non-empty value as true.
     */
    @SerializedName("has_bookmarked")
    @Expose
    private String hasBookmarked;

    /**
     * No annotation and no JSON key, so its state comes from setVideoReleased. It starts as false.
     */
    private boolean isVideoReleased;
    /**
     * Display text supplied by callers, null until setShownTimeString is called.
     */
    private String shownTimeString;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public String getDescription() {
        return description;
    }

    public String getExamName() {
        return examName;
    }

    /**
     * Can return null for an item whose JSON had no id, so compare with equals() rather than
     * unboxing.
     */
    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getPdf() {
        return pdf;
    }

    public Integer getRanking() {
        return ranking;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getSectionBgColor() {
        return sectionBgColor;
    }

    public Integer getSectionId() {
        return sectionId;
    }

    public String getSectionImage() {
        return sectionImage;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getShownTimeString() {
        return shownTimeString;
    }

    public String getSmallDescription() {
        return smallDescription;
    }

    public VDTeacherData getTeacherData() {
        return teacherData;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public Integer getTestCategoryId() {
        return testCategoryId;
    }

    public Integer getTestId() {
        return testId;
    }

    public Integer getTestSubCatId() {
        return testSubCatId;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Returns true for any non-empty string, for example "1". Both null and "" give false.
     */
    public boolean hasBookmarked() {
        return !SupportUtil.isEmptyOrNull(hasBookmarked);
    }

    public boolean isVideoReleased() {
        return isVideoReleased;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    /**
     * Passing null or "" makes hasBookmarked() return false.
     */
    public void setHasBookmarked(String hasBookmarked) {
        this.hasBookmarked = hasBookmarked;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public void setRanking(Integer ranking) {
        this.ranking = ranking;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSectionBgColor(String sectionBgColor) {
        this.sectionBgColor = sectionBgColor;
    }

    public void setSectionId(Integer sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionImage(String sectionImage) {
        this.sectionImage = sectionImage;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setShownTimeString(String shownTimeString) {
        this.shownTimeString = shownTimeString;
    }

    public void setSmallDescription(String smallDescription) {
        this.smallDescription = smallDescription;
    }

    public void setTeacherData(VDTeacherData teacherData) {
        this.teacherData = teacherData;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public void setTestCategoryId(Integer testCategoryId) {
        this.testCategoryId = testCategoryId;
    }

    public void setTestId(Integer testId) {
        this.testId = testId;
    }

    public void setTestSubCatId(Integer testSubCatId) {
        this.testSubCatId = testSubCatId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * The only writer of isVideoReleased in this class.
     */
    public void setVideoReleased(boolean videoReleased) {
        isVideoReleased = videoReleased;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
