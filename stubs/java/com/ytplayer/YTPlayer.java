package com.ytplayer;

import android.content.Context;
import android.graphics.Typeface;

import com.config.config.ConfigManager;

/**
 * Stand-in for the YTPlayer YouTube player library: YouTube can't be had here. It keeps the last
 * playlist it is asked to open and opens nothing.
 */
public class YTPlayer {
    private static YTPlayer instance;
    private String playlistIds, videoId, title;

    public enum VideoType {
        OPEN_INTERNAL_PLAYER
    }

    public static YTPlayer getInstance(Context context, String apiKey) {
        if (instance == null) {
            instance = new YTPlayer();
        }
        return instance;
    }

    public YTPlayer setConfigManager(ConfigManager configManager) {
        return this;
    }

    public YTPlayer setPlayerType(VideoType videoType) {
        return this;
    }

    public YTPlayer setTypeface(Typeface typeface) {
        return this;
    }

    public void openPlaylistMultipleIds(String playlistIds, String videoId, String title) {
        this.playlistIds = playlistIds;
        this.videoId = videoId;
        this.title = title;
    }

    public String getPlaylistIds() {
        return playlistIds;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }
}
