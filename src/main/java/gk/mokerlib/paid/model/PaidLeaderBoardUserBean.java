package gk.mokerlib.paid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.midanix.BaseAdModelClass;

/**
 * One user's row of a leaderboard; the rank is set by the app from the row's place in the list.
 */
public class PaidLeaderBoardUserBean extends BaseAdModelClass {
    /**
     * Boxed Integer, so a missing user id stays null and unboxing it throws.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("score")
    @Expose
    private String score;
    /**
     * Carries no Expose annotation, so a Gson built to require Expose leaves it 0 until setRank is
     * called.
     */
    private int rank;

    public Integer getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getScore() {
        return score;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
