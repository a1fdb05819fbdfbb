package com.landelio.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The user's rank in a test among all who took it (save-game-result, get-user-rank).
 */
public class MCQTestRankBean {
    /**
     * Only Gson fills these. Missing rank or count keys read as 0, and a missing status reads as
     * null.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("user_test_rank")
    private int userTestRank;
    @SerializedName("total_count")
    private int totalCount;

    public String getStatus() {
        return status;
    }

    public int getUserTestRank() {
        return userTestRank;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
