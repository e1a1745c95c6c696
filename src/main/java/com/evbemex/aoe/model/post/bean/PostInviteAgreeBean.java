/*
 * Data for accepting an invitation: token and device id as strings, and the user_club, login user
 * and club ids as ints that are 0 until set; toString prints all five.
 */
package com.evbemex.aoe.model.post.bean;

public class PostInviteAgreeBean {

    public String token;
    public String device_id;
    public int user_club_id;
    public int login_user_id;
    public int club_id;

    @Override
    public String toString() {
        return "PostInviteAgreeBean{" +
                "token='" + token + '\'' +
                ", device_id='" + device_id + '\'' +
                ", user_club_id=" + user_club_id +
                ", login_user_id=" + login_user_id +
                ", club_id=" + club_id +
                '}';
    }
}
