/*
 * Holds one ranking row with every value, ids and counts included, as a String read through
 * getters. Sorting or totalling on sta_point, sta_match_victory or sta_match_fail needs numeric
 * parsing first, since text order puts "10" before "9".
 */
package com.evbemex.aoe.model.json.bean;

/**
 * 车队排行
 * <p>
 * One row of club/getClubRank.
 */
public class ResTeamRankBean {

    private String int_id;
    private String name;
    private String img_url;
    private String game_id;
    private String win_rate;
    private String sta_point;
    private String sta_match_victory;
    private String sta_match_fail;

    public String getInt_id() {
        return int_id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getWin_rate() {
        return win_rate;
    }

    public String getSta_point() {
        return sta_point;
    }

    public String getSta_match_victory() {
        return sta_match_victory;
    }

    public String getSta_match_fail() {
        return sta_match_fail;
    }
}
