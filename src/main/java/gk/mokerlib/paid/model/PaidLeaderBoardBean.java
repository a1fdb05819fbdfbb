package gk.mokerlib.paid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A paper's leaderboard: the top users, the users ranked around the current user and that user's
 * rank.
 */
public class PaidLeaderBoardBean {
    /**
     * Both lists are null, not empty, when their key is absent.
     */
    @SerializedName("top_users")
    @Expose
    private List<PaidLeaderBoardUserBean> topUsers;
    @SerializedName("users_ranking")
    @Expose
    private List<PaidLeaderBoardUserBean> usersRanking;
    /**
     * Primitive int, so a missing rank reads as 0, the same as a rank of 0 sent by the server.
     */
    @SerializedName("rank")
    @Expose
    private int rank;

    public List<PaidLeaderBoardUserBean> getTopUsers() {
        return topUsers;
    }

    public List<PaidLeaderBoardUserBean> getUsersRanking() {
        return usersRanking;
    }

    public int getRank() {
        return rank;
    }
}
