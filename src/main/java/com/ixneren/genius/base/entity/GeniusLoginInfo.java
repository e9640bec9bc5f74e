package com.ixneren.genius.base.entity;

/**
 * One login on this device, kept per login_name: the token the server gave, when it was given
 * (milliseconds) and the user record that came with it.
 */
public class GeniusLoginInfo {

    private String login_name;
    private String token;
    private long login_time;
    private GeniusUserInfo userInfo;

    public GeniusLoginInfo(String login_name, String token, long login_time, GeniusUserInfo userInfo) {
        this.login_name = login_name;
        this.token = token;
        this.login_time = login_time;
        this.userInfo = userInfo;
    }

    public GeniusLoginInfo() {
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getLogin_time() {
        return login_time;
    }

    public void setLogin_time(long login_time) {
        this.login_time = login_time;
    }

    public GeniusUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(GeniusUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
