/*
 * Holds one page of teams entered in a match: total, current_page and a list of DataBean rows with
 * each team's id, name, game, image and record. Win and loss counts and total points are ints,
 * while win_rate is a String, so the rate is available only as the text it was given, not
 * recomputed from the counts.
 */
package com.evbemex.aoe.model.json.bean;

import java.util.List;

/**
 * 比赛报名车队列表
 * <p>
 * data of club/getListByMatchId for a team match.
 */
public class ResMatchTeamListBean2 {

    private int total;
    private int current_page;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int club_user_id;
        private String club_user_name;
        private int game_id;
        private String img_url;
        /**
         * Nothing here keeps win_rate in step with win_count and lose_count.
         */
        private String win_rate;
        private int win_count;
        private int lose_count;
        private int total_point;

        public int getClub_user_id() {
            return club_user_id;
        }

        public String getClub_user_name() {
            return club_user_name;
        }

        public int getGame_id() {
            return game_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getWin_rate() {
            return win_rate;
        }

        public int getWin_count() {
            return win_count;
        }

        public int getLose_count() {
            return lose_count;
        }

        public int getTotal_point() {
            return total_point;
        }
    }
}
