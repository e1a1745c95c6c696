/*
 * One award row: rank, club_user_name and prize are read through getters, while club_user_img is a
 * public field read directly and has no getter.
 */
package com.evbemex.aoe.model.json.bean;

/**
 * 比赛获奖名单
 * <p>
 * One row of match/winer.
 */
public class ResAwardListBean {

    public String club_user_img;
    private String rank;
    private String club_user_name;
    private String prize;

    public String getRank() {
        return rank;
    }

    public String getClub_user_name() {
        return club_user_name;
    }

    public String getPrize() {
        return prize;
    }
}
