/*
 * Token and device id plus club and season ids, all strings; toString prints the four fields in
 * declaration order.
 */
package com.evbemex.aoe.model.post.bean;

// 通过ID查询团队Bean
public class QueryTeamByIdBean {

    public String token;
    public String device_id;
    public String club_id;
    public String season_id;

    @Override
    public String toString() {
        return "QueryTeamByIdBean{" +
                "token='" + token + '\'' +
                ", device_id='" + device_id + '\'' +
                ", club_id='" + club_id + '\'' +
                ", season_id='" + season_id + '\'' +
                '}';
    }
}
