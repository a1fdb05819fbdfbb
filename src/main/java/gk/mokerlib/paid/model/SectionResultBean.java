package gk.mokerlib.paid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's ranks for one section of a result, in the order of the result's sections.
 */
public class SectionResultBean implements Serializable {
    /**
     * Primitive ints, so a missing rank reads as 0. Entry i belongs to section i of the result.
     */
    @SerializedName("section_rank")
    @Expose
    private int sectionRank;
    @SerializedName("section_state_rank")
    @Expose
    private int sectionStateRank;

    public int getSectionRank() {
        return sectionRank;
    }

    public int getSectionStateRank() {
        return sectionStateRank;
    }
}
