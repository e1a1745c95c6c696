/*
 * Holds one match's detail: the isJoined flag and a nested MatchBean with the match's name, int
 * codes for type, style and status, club_num, remark, info and start and end times. Every field
 * has a getter and none has a setter, so the object is read-only to callers.
 */
package com.evbemex.aoe.model.json.bean;

/**
 * 比赛详情
 * <p>
 * data of match/readMatch.
 * <li>isJoined: 0 未报名
 */
public class ResMatchInfoBean {

    private int isJoined;
    private MatchBean match;

    public int getIsJoined() {
        return isJoined;
    }

    public MatchBean getMatch() {
        return match;
    }

    /**
     * datetime_start and datetime_end are unix seconds as text.
     */
    public static class MatchBean {
        private String name;
        private int type;
        private int style;
        private int status;
        private int club_num;
        private String remark;
        private String info;
        /**
         * The times are strings, so a caller must parse them to a number, e.g. "1500000000" to
         * 1500000000L, then multiply by 1000 to get the milliseconds a java.util.Date expects.
         */
        private String datetime_start;
        private String datetime_end;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getStyle() {
            return style;
        }

        public int getStatus() {
            return status;
        }

        public int getClub_num() {
            return club_num;
        }

        public String getRemark() {
            return remark;
        }

        public String getInfo() {
            return info;
        }

        public String getDatetime_start() {
            return datetime_start;
        }

        public String getDatetime_end() {
            return datetime_end;
        }
    }
}
