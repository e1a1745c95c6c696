/*
 * Holds one page of matches as a page number, a page count and a list of ListBean rows, all
 * exposed through getters only. Paging is in ints, so a caller can compare them directly: page 3
 * with totalpage 3 means there is no further page to load. Each ListBean is a read-only match
 * whose status, type and style are int codes.
 */
package com.evbemex.aoe.model.json.bean;

import java.util.List;

/**
 * 比赛列表
 * <p>
 * data of match/listMatch and match/myMatch: one page of matches.
 * <li>page: 当前页
 * <li>totalpage: 总页数
 */
public class ResCompetListBean {

    private int page;
    private int totalpage;
    private List<ListBean> list;

    public int getPage() {
        return page;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One match. status 1 报名中 2 比赛中 3 已结束; type 2 个人赛; style 1 线上 2 线下 3 联赛.
     */
    public static class ListBean {
        /**
         * int_id is the match's id as an int; other beans in this package, such as
         * ResTeamRankBean, hold their ids as strings.
         */
        private int int_id;
        private int game_id;
        private String name;
        private String img_url;
        private String info;
        private int status;
        private int type;
        private int style;
        /**
         * club_num and club_num_max are separate ints; nothing here keeps club_num at or below
         * club_num_max.
         */
        private int club_num;
        private int club_num_max;
        /**
         * is_bool_backup is an int, not a boolean, so it is tested by value; condition_backup is a
         * separate string.
         */
        private int is_bool_backup;
        private String condition_backup;
        /**
         * date_entered stays raw text; no date parsing is done in this class.
         */
        private String date_entered;

        public int getInt_id() {
            return int_id;
        }

        public int getGame_id() {
            return game_id;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getInfo() {
            return info;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getStyle() {
            return style;
        }

        public int getClub_num() {
            return club_num;
        }

        public int getClub_num_max() {
            return club_num_max;
        }

        public int getIs_bool_backup() {
            return is_bool_backup;
        }

        public String getCondition_backup() {
            return condition_backup;
        }

        public String getDate_entered() {
            return date_entered;
        }
    }
}
