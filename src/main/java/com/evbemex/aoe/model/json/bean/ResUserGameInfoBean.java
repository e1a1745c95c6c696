/*
 * Holds one user's record for a game: id, name, image, win and loss counts, win_rate and
 * total_point through getters, plus the is_has_club flag and a public rank field that has no
 * getter.
 */
package com.evbemex.aoe.model.json.bean;

/**
 * 用户某游戏的战绩
 * <p>
 * data of club/getMyInfo and club/getInfoByUserId.
 * <li>is_has_club: 是否有车队
 */
public class ResUserGameInfoBean {

    public String rank;
    private int int_id;
    /**
     * is_has_club is a boolean, so it is false until filled; its getter is named getIs_has_club,
     * not isHasClub.
     */
    private boolean is_has_club;
    private String name;
    private String img_url;
    private int win_count;
    private int lose_count;
    private String win_rate;
    private int total_point;

    public int getInt_id() {
        return int_id;
    }

    public boolean getIs_has_club() {
        return is_has_club;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getWin_count() {
        return win_count;
    }

    public int getLose_count() {
        return lose_count;
    }

    public String getWin_rate() {
        return win_rate;
    }

    public int getTotal_point() {
        return total_point;
    }
}
