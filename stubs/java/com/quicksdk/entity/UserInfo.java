/*
 * Stand-in for the QuickSDK channel SDK's UserInfo (the real SDK can't be had here):
 * the signed-in channel account that User.login hands to the LoginNotifier.
 */
package com.quicksdk.entity;

public class UserInfo {
    private final String uid;
    private final String userName;
    private final String token;

    public UserInfo(String uid, String userName, String token) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
    }

    public String getUID() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getChannelToken() {
        return token;
    }

    public String getPlatformUsername() {
        return userName;
    }
}
