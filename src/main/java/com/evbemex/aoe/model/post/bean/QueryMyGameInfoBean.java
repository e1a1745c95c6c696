/*
 * Token and device id plus game and season ids as strings, used to query the user's own games;
 * toString prints all four.
 */
package com.evbemex.aoe.model.post.bean;

// 查询我的比赛bean
public class QueryMyGameInfoBean {

    public String token;
    public String device_id;
    public String game_id;
    public String season_id;

    @Override
    public String toString() {
        return "QueryMyGameInfoBean{" +
                "token='" + token + '\'' +
                ", device_id='" + device_id + '\'' +
                ", game_id='" + game_id + '\'' +
                ", season_id='" + season_id + '\'' +
                '}';
    }
}
