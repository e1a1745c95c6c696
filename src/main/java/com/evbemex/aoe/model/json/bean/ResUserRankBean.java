/*
 * Holds one personal ranking row with every value as a String read through getters, so win_count,
 * lose_count and total_point need parsing before arithmetic; e.g. "7" + "3" concatenates to "73"
 * instead of adding to 10.
 */
package com.evbemex.aoe.model.json.bean;

/**
 * 个人排行
 * <p>
 * One row of club/getUserRank.
 */
public class ResUserRankBean {

    private String int_id;
    private String name;
    private String img_url;
    private String win_rate;
    private String total_point;
    private String win_count;
    private String lose_count;

    public String getInt_id() {
        return int_id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getWin_rate() {
        return win_rate;
    }

    public String getTotal_point() {
        return total_point;
    }

    public String getWin_count() {
        return win_count;
    }

    public String getLose_count() {
        return lose_count;
    }
}
