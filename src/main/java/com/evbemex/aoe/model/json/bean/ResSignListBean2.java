/*
 * Holds a list of ListBean battles, each giving the round, fixture, both sides' names, images,
 * points and game ids, and the caller's relation to the battle in isme. Status, both sign flags
 * and both backup lists have setters, so a caller can change a row in place; the other fields have
 * getters only.
 */
package com.evbemex.aoe.model.json.bean;

import java.util.List;

/**
 * 赛程
 * <p>
 * data of battle/listBattle: one page of battles of a match.
 */
public class ResSignListBean2 {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * isme: 0 not mine, 1 home side, 2 away side; *_sign 1 signed in; *_backup comma list.
     */
    public static class ListBean {
        private int int_id;
        private int round;
        private String fixture;
        /**
         * isme decides which side's fields are the caller's own: with isme 2, the away_club_user
         * sign, backup and point fields are the ones that belong to the caller.
         */
        private int isme;
        private int status;
        private int home_club_user_sign;
        private int away_club_user_sign;
        /**
         * Backup lists stay one comma-joined string, e.g. "a,b" for two entries; the setters
         * replace the whole string, so adding one entry means rebuilding it.
         */
        private String home_club_user_backup;
        private String away_club_user_backup;
        private String home_club_user_name;
        private String away_club_user_name;
        private String home_club_user_img;
        private String away_club_user_img;
        private int home_club_user_point;
        private int away_club_user_point;
        /**
         * The real game ids are public fields that also have getters, so they can be read either
         * way; they are strings while the points are ints.
         */
        public String home_club_user_real_game_id;
        public String away_club_user_real_game_id;
        /**
         * home_club_user_result is an int here, unlike the String of the same name in
         * ResGameHistoryBean, so it is compared as a number.
         */
        private int home_club_user_result;

        public int getInt_id() {
            return int_id;
        }

        public int getRound() {
            return round;
        }

        public String getFixture() {
            return fixture;
        }

        public int getIsme() {
            return isme;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Setting status changes only this row object; nothing is sent or saved from here.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getHome_club_user_sign() {
            return home_club_user_sign;
        }

        public void setHome_club_user_sign(int home_club_user_sign) {
            this.home_club_user_sign = home_club_user_sign;
        }

        public int getAway_club_user_sign() {
            return away_club_user_sign;
        }

        public void setAway_club_user_sign(int away_club_user_sign) {
            this.away_club_user_sign = away_club_user_sign;
        }

        public String getHome_club_user_backup() {
            return home_club_user_backup;
        }

        public void setHome_club_user_backup(String home_club_user_backup) {
            this.home_club_user_backup = home_club_user_backup;
        }

        public String getAway_club_user_backup() {
            return away_club_user_backup;
        }

        public void setAway_club_user_backup(String away_club_user_backup) {
            this.away_club_user_backup = away_club_user_backup;
        }

        public String getHome_club_user_name() {
            return home_club_user_name;
        }

        public String getAway_club_user_name() {
            return away_club_user_name;
        }

        public String getHome_club_user_img() {
            return home_club_user_img;
        }

        public String getAway_club_user_img() {
            return away_club_user_img;
        }

        public int getHome_club_user_point() {
            return home_club_user_point;
        }

        public int getAway_club_user_point() {
            return away_club_user_point;
        }

        public String getHome_club_user_real_game_id() {
            return home_club_user_real_game_id;
        }

        public String getAway_club_user_real_game_id() {
            return away_club_user_real_game_id;
        }

        public int getHome_club_user_result() {
            return home_club_user_result;
        }
    }
}
