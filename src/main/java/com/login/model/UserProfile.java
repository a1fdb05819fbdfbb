/*
 * An immutable value object: every field is final, set once by the single constructor and only
 * read back through getters, so a profile never changes after it is built.
 */
package com.login.model;

/**
 * A signed-in user's details as the login library hands them to the MCQ and paid libraries.
 */
public class UserProfile {
    private final boolean loginComplete;
    private final String userId;
    private final String userFirebaseId;
    private final String userName;
    private final String userImage;
    private final String emailId;

    /**
     * Stores the six arguments as given with no checks, so null strings pass through and a changed
     * detail needs a new profile.
     */
    public UserProfile(boolean loginComplete, String userId, String userFirebaseId, String userName, String userImage, String emailId) {
        this.loginComplete = loginComplete;
        this.userId = userId;
        this.userFirebaseId = userFirebaseId;
        this.userName = userName;
        this.userImage = userImage;
        this.emailId = emailId;
    }

    public boolean isLoginComplete() {
        return loginComplete;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserFirebaseId() {
        return userFirebaseId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getEmailId() {
        return emailId;
    }
}
