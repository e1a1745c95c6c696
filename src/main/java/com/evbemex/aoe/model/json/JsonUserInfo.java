/*
 * Mutable holder for a user's name, icon, gender and note, each with a getter and a setter and all
 * kept as strings. Nothing is checked or converted on set, so gender is stored as whatever text is
 * passed in.
 */
package com.evbemex.aoe.model.json;

/**
 * 第三方登录得到的用户信息
 */
public class JsonUserInfo {

    private String userName;
    private String userIcon;
    private String userGender;
    private String userNote;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getUserNote() {
        return userNote;
    }

    public void setUserNote(String userNote) {
        this.userNote = userNote;
    }
}
