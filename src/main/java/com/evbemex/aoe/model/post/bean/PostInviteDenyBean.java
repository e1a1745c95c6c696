/*
 * Data for refusing an invitation: token and device id plus two int ids, with no login user id,
 * unlike the accept bean.
 */
package com.evbemex.aoe.model.post.bean;

public class PostInviteDenyBean {

    public String token;
    public String device_id;
    public int user_club_id;
    public int club_id;

    @Override
    public String toString() {
        return "PostInviteDenyBean{" +
                "token='" + token + '\'' +
                ", device_id='" + device_id + '\'' +
                ", club_id=" + club_id +
                ", user_club_id=" + user_club_id +
                '}';
    }
}
