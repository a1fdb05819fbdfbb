package com.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.config.config.ConfigManager;
import com.squareup.picasso.Picasso;
import com.video.activity.VDHomeActivity;
import com.video.util.VDTheme;

/**
 * Entry of the video module: the screens take the config manager, theme, image loader, user id and
 * context from here. getInstance() stays null until an instance is created, and the screens then
 * show their failure views.
 */
public class VideoContentSdk {

    private static VideoContentSdk instance;
    private final Context context;
    private ConfigManager configManager;
    private VDTheme vdTheme;
    private Picasso picasso;
    /**
     * Starts empty rather than null, though setUserId can still set null.
     */
    private String userId = "";

    public VideoContentSdk(Context context) {
        // The application context is kept so the static instance never holds on to an activity.
        this.context = context.getApplicationContext();
        // Each new instance replaces the previous one for every getInstance caller.
        instance = this;
    }

    public static VideoContentSdk getInstance() {
        return instance;
    }

    /**
     * Falls back to the shared ConfigManager when none was set.
     */
    public ConfigManager getConfigManager() {
        if (configManager == null) {
            configManager = ConfigManager.getInstance();
        }
        return configManager;
    }

    /**
     * Setters return this so they can be chained after the constructor.
     */
    public VideoContentSdk setConfigManager(ConfigManager configManager) {
        this.configManager = configManager;
        return this;
    }

    public VDTheme getVdTheme() {
        return vdTheme;
    }

    public VideoContentSdk setVdTheme(VDTheme vdTheme) {
        this.vdTheme = vdTheme;
        return this;
    }

    public Picasso getPicasso() {
        if (picasso == null) {
            // Built once from the application context on first use, then reused.
            picasso = new Picasso.Builder(context).build();
        }
        return picasso;
    }

    public String getUserId() {
        return userId;
    }

    public VideoContentSdk setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Opens the video home for the parent category whose exams it lists.
     */
    public void openVideoHome(Context context, int parentCategoryId) {
        Intent intent = new Intent(context, VDHomeActivity.class);
        intent.putExtra("data", parentCategoryId);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
