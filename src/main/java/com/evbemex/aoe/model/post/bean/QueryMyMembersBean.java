/*
 * Token, device id and game id as strings; toString prints all three quoted.
 */
package com.evbemex.aoe.model.post.bean;

public class QueryMyMembersBean {

    public String token;
    public String device_id;
    public String game_id;

    @Override
    public String toString() {
        return "QueryMyMembersBean{" +
                "token='" + token + '\'' +
                ", device_id='" + device_id + '\'' +
                ", game_id='" + game_id + '\'' +
                '}';
    }
}
