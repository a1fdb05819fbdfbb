/*
 * A read-only leaderboard entry: user id, name, photo address, rank and points. It has getters
 * only, and no setters or constructor besides the default.
 */
package gk.gkcurrentaffairs.adapter;

/**
 * A user's row of a mock test's leaderboard.
 */
public class UserLeaderBoardBean {
    private int user_id;
    private String name;
    private String photo_url;
    private int rank;
    private int points;

    public int getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public int getRank() {
        return rank;
    }

    public int getPoints() {
        return points;
    }
}
