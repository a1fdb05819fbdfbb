package gk.mokerlib.paid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A user's result of one paid mock test: the mock's id, which the leaderboard and compare
 * screens ask the server about, and the six values of the result's marks row.
 */
public class PaidResult implements Serializable {
    /**
     * Primitive int, so an absent key gives mock 0, and that is the id the leaderboard and compare
     * screens would then send.
     */
    @SerializedName("mock_id")
    @Expose
    private int mockId;
    /**
     * Null when the key is absent. The six values are read by position.
     */
    @SerializedName("marks")
    @Expose
    private ArrayList<String> stringList;

    public int getMockId() {
        return mockId;
    }

    public ArrayList<String> getStringList() {
        return stringList;
    }
}
