/*
 * Wraps a list of read-only DataBean records, each naming a home and an away side with a round,
 * start date, score and result. The result flag home_club_user_result is a String here, so a check
 * compares text such as "1" rather than an int.
 */
package com.evbemex.aoe.model.json.bean;

import java.util.List;

/**
 * 历史战绩
 * <p>
 * data of club/getClubHistoryRecords and club/getUserHistoryRecords.
 */
public class ResGameHistoryBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * home_club_user_result: "1" home side won, "0" away side won.
     */
    public static class DataBean {
        private int round;
        private String start_date;
        private String home_club_user_name;
        private String away_club_user_name;
        /**
         * score is kept as one string for both sides; this class does not split it into home and
         * away points.
         */
        private String score;
        private String home_club_user_result;

        public int getRound() {
            return round;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getHome_club_user_name() {
            return home_club_user_name;
        }

        public String getAway_club_user_name() {
            return away_club_user_name;
        }

        public String getScore() {
            return score;
        }

        public String getHome_club_user_result() {
            return home_club_user_result;
        }
    }
}
