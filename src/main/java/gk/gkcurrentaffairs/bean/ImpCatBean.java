/*
 * Holds one id parsed from the "id" key.
 */
package gk.gkcurrentaffairs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An important-update id.
 */
public class ImpCatBean {
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
