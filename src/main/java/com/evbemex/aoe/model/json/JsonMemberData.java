/*
 * Read-only member row of the old API: an int id, the int auth level, and avatar, nickname and
 * description strings, with getters and no setters.
 */
package com.evbemex.aoe.model.json;

/**
 * 战队成员(旧接口)
 * <p>
 * auth 1 = 队长.
 */
public class JsonMemberData {

    private int id;
    private int auth;
    private String avatar;
    private String nickname;
    private String description;

    public int getId() {
        return id;
    }

    public int getAuth() {
        return auth;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDescription() {
        return description;
    }
}
