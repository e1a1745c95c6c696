/*
 * Token, device id, club id and the id of the user to delete, all strings; toString prints all
 * four quoted.
 */
package com.evbemex.aoe.model.post.bean;

public class PostDelUserBean {

    public String token;
    public String device_id;
    public String club_id;
    public String del_user_id;

    @Override
    public String toString() {
        return "PostDelUserBean{" +
                "token='" + token + '\'' +
                ", device_id='" + device_id + '\'' +
                ", club_id='" + club_id + '\'' +
                ", del_user_id='" + del_user_id + '\'' +
                '}';
    }
}
