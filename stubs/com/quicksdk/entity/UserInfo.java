// Stand-in for QuickSDK's signed-in user entity.
package com.quicksdk.entity;

public class UserInfo {
    private String uID;
    private String userName;
    private String token;

    public void setUID(String uID) {
        this.uID = uID;
    }

    public String getUID() {
        return uID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
