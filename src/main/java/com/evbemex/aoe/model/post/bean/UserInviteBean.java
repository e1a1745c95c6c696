/*
 * Invite request: token and device id as strings, club and user ids as ints; toString prints all
 * four, with the ints unquoted.
 */
package com.evbemex.aoe.model.post.bean;

public class UserInviteBean {
    public String token;
    public String device_id;
    public int club_id;
    public int user_id;

    @Override
    public String toString() {
        return "UserInviteBean{" +
                "token='" + token + '\'' +
                ", device_id='" + device_id + '\'' +
                ", club_id=" + club_id +
                ", user_id=" + user_id +
                '}';
    }
}
