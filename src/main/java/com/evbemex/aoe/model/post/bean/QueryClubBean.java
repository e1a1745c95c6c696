/*
 * Token, device id and club id as strings for looking up one club; toString prints all three.
 */
package com.evbemex.aoe.model.post.bean;

public class QueryClubBean {

    public String token;
    public String device_id;
    public String club_id;


    @Override
    public String toString() {
        return "QueryClubBean{" +
                "token='" + token + '\'' +
                ", device_id='" + device_id + '\'' +
                ", club_id='" + club_id + '\'' +
                '}';
    }
}
