/*
 * Holds the user id, title, host and one flag for the performance screen. It is Serializable so
 * that it can travel as an Intent extra. Each field has one getter and one setter. The strings
 * start as null and the flag starts as false until they are set.
 */
package com.landelio.model;

import java.io.Serializable;

/**
 * What the performance screen is opened with (Intent extra "cat_property").
 */
public class MCQReportProperty implements Serializable {
    private String userId;
    private String title;
    private String host;
    /**
     * Starts false, so the flag is off unless setEnableTestReformEffect(true) is called.
     */
    private boolean isEnableTestReformEffect;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public boolean isEnableTestReformEffect() {
        return isEnableTestReformEffect;
    }

    public void setEnableTestReformEffect(boolean enableTestReformEffect) {
        isEnableTestReformEffect = enableTestReformEffect;
    }
}
