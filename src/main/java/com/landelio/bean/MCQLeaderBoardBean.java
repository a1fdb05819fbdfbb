/*
 * Holds one leaderboard row that Gson fills from user_id, name, photo_url, rank and points; with
 * getters only, other code cannot change a row through this class.
 */
package com.landelio.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One user's row of the leaderboard.
 */
public class MCQLeaderBoardBean {
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("name")
    private String name;
    @SerializedName("photo_url")
    private String photo_url;
    @SerializedName("rank")
    private int rank;
    @SerializedName("points")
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
