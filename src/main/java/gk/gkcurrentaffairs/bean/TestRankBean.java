/*
 * Holds a user's rank in a test and the total count it is out of. Both are read-only and filled by
 * Gson, and a missing key gives 0.
 */
package gk.gkcurrentaffairs.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A user rank in a test (get-user-rank).
 */
public class TestRankBean {
    @SerializedName("user_test_rank")
    private int userTestRank;
    @SerializedName("total_count")
    private int totalCount;

    public int getUserTestRank() {
        return userTestRank;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
