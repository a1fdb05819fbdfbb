/*
 * Holds a user profile parsed by Gson, with each field filled from the JSON key named in its
 * @SerializedName and read or replaced through plain getters and setters. No method checks or
 * converts anything, so every value comes back exactly as stored. Any reference field can be null
 * when its key is missing or set to JSON null. The fields typed Object take whatever JSON shape
 * arrives, so callers must test the runtime type before using them.
 */
package gk.mokerlib.paid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginUser {

    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Typed Object, so Gson fills it with its default shapes: a JSON string becomes a String, a
     * number becomes a Double, true or false becomes a Boolean, an object becomes a map and an
     * array becomes a list. The same holds for every other Object field here.
     */
    @SerializedName("bio")
    @Expose
    private Object bio;
    @SerializedName("city")
    @Expose
    private Object city;
    @SerializedName("country")
    @Expose
    private Object country;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;
    @SerializedName("device_token")
    @Expose
    private Object deviceToken;
    @SerializedName("dob")
    @Expose
    private Object dob;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("email_verified")
    @Expose
    private Integer emailVerified;

    @SerializedName("fcm_token")
    @Expose
    private Object fcmToken;
    @SerializedName("firebase_id")
    @Expose
    private String fireBaseId;
    @SerializedName("first_name")
    @Expose
    private Object firstName;

    @SerializedName("gender")
    @Expose
    private Object gender;

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("last_login")
    @Expose
    private Object lastLogin;

    @SerializedName("last_name")
    @Expose
    private Object lastName;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("permissions")
    @Expose
    private List<Object> permissions = null;
    @SerializedName("photo_url")
    @Expose
    private String photoUrl;
    @SerializedName("postal")
    @Expose
    private String postal;
    @SerializedName("provider_id")
    @Expose
    private String providerId;
    @SerializedName("provider_uid")
    @Expose
    private Object providerUid;
    @SerializedName("refresh_token")
    @Expose
    private Object refreshToken;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("user_points")
    @Expose
    private Integer userPoints;
    @SerializedName("user_role")
    @Expose
    private String userRole;

    public String getAddress() {
        return address;
    }

    public Object getBio() {
        return bio;
    }

    public Object getCity() {
        return city;
    }

    public Object getCountry() {
        return country;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public Object getDeviceToken() {
        return deviceToken;
    }

    public Object getDob() {
        return dob;
    }

    public String getEmail() {
        return email;
    }

    public Integer getEmailVerified() {
        // Returns the boxed value untouched, which may be null.
        return emailVerified;
    }

    public Object getFcmToken() {
        return fcmToken;
    }

    public String getFireBaseId() {
        return fireBaseId;
    }

    public Object getFirstName() {
        return firstName;
    }

    public Object getGender() {
        return gender;
    }

    public Integer getId() {
        return id;
    }

    public Object getLastLogin() {
        return lastLogin;
    }

    public Object getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public List<Object> getPermissions() {
        // Returns the stored list itself, not a copy, so changes a caller makes to it also change
        // this object.
        return permissions;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPostal() {
        return postal;
    }

    public String getProviderId() {
        return providerId;
    }

    public Object getProviderUid() {
        return providerUid;
    }

    public Object getRefreshToken() {
        return refreshToken;
    }

    public String getState() {
        return state;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserPoints() {
        // May be null, as described for the field.
        return userPoints;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBio(Object bio) {
        this.bio = bio;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public void setCountry(Object country) {
        this.country = country;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setDeviceToken(Object deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDob(Object dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(Integer emailVerified) {
        // Accepts null, which puts the value back to the same state as a missing JSON key.
        this.emailVerified = emailVerified;
    }

    public void setFcmToken(Object fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setFireBaseId(String fireBaseId) {
        this.fireBaseId = fireBaseId;
    }

    public void setFirstName(Object firstName) {
        this.firstName = firstName;
    }

    public void setGender(Object gender) {
        this.gender = gender;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLastLogin(Object lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setLastName(Object lastName) {
        this.lastName = lastName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPermissions(List<Object> permissions) {
        // Keeps the passed reference without copying, so later changes to the caller's list show
        // through getPermissions.
        this.permissions = permissions;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPostal(String postal) {
        this.postal = postal;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setProviderUid(Object providerUid) {
        this.providerUid = providerUid;
    }

    public void setRefreshToken(Object refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserPoints(Integer userPoints) {
        this.userPoints = userPoints;
    }

    public void setUserRole(String userRole) {
        // Stored as given; no check limits the role to known values.
        this.userRole = userRole;
    }
}
