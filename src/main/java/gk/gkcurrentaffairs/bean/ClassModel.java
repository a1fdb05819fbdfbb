/*
 * A class or subject entry filled by Gson from JSON and also editable through setters. Each entry
 * links to another by parentId, and it extends BaseAdModelClass so it can share a list with ad
 * rows.
 */
package gk.gkcurrentaffairs.bean;

import com.google.gson.annotations.SerializedName;
import com.midanix.BaseAdModelClass;

/**
 * An NCERT class or subject heading.
 */
public class ClassModel extends BaseAdModelClass {
    @SerializedName("id")
    private int id;
    /**
     * Read from the JSON key parent_id.
     */
    @SerializedName("parent_id")
    private int parentId;
    @SerializedName("title")
    private String title;
    /**
     * Kept as the raw JSON string; this class does not parse it.
     */
    @SerializedName("other_properties")
    private String otherProperties;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOtherProperties() {
        return otherProperties;
    }

    public void setOtherProperties(String otherProperties) {
        this.otherProperties = otherProperties;
    }
}
