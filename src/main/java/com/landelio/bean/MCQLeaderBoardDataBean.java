package com.landelio.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The leaderboard of a category (get-user-leaderboard-rankingrank): the ranked users, the user's
 * own row and the number of ranked users.
 */
public class MCQLeaderBoardDataBean {
    /**
     * Gson leaves leaderboard and userRank null when their keys are absent, so check both before
     * use.
     */
    @SerializedName("leaderboard")
    private List<MCQLeaderBoardBean> leaderboard;
    @SerializedName("user_rank")
    private MCQLeaderBoardBean userRank;
    @SerializedName("total_count")
    private int totalCount;

    public List<MCQLeaderBoardBean> getLeaderboard() {
        return leaderboard;
    }

    public MCQLeaderBoardBean getUserRank() {
        return userRank;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
