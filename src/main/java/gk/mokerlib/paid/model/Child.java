package gk.mokerlib.paid.model;

import com.google.gson.annotations.SerializedName;
import com.midanix.BaseAdModelClass;

import java.util.List;

/**
 * A row of a paid home section: a package category with its packages.
 */
public class Child extends BaseAdModelClass {
    /**
     * A missing id reads as 0, which looks the same as a real id of 0.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    /**
     * Null, not empty, when the key is absent, so check before iterating.
     */
    @SerializedName("packages")
    private List<Package> packages;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Package> getPackages() {
        return packages;
    }
}
