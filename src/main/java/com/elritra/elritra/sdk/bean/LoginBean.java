/*
 * Holds the SDK server's verdict on a channel login and never changes once built. ChSysVerify
 * fills every field from the reply on success, or sets suc false and every other field null on any
 * failure, so read isSuc() before the rest. ElritraZzSDK keeps the latest one, and order requests
 * send its userID.
 */
package com.elritra.elritra.sdk.bean;

/**
 * The SDK server's answer to a channel login.
 */
public class LoginBean {
    private boolean suc;
    private String userID;
    private String suid;
    private String username;
    private String token;
    private String extension;

    public LoginBean(boolean suc, String userID, String suid, String username, String token, String extension) {
        this.suc = suc;
        this.userID = userID;
        this.suid = suid;
        this.username = username;
        this.token = token;
        this.extension = extension;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getUserID() {
        return userID;
    }

    public String getSuid() {
        return suid;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getExtension() {
        return extension;
    }
}
