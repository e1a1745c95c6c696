/*
 * Gson target for one competition entry and its nested detail; with no setters, values come only
 * from deserialization, matched by field name to JSON keys.
 */
package com.evbemex.aoe.model.json;

/**
 * 赛事(旧接口)
 */
public class CompetitionData {

    private int id;
    private String name;
    private String pic;
    private int status;
    /**
     * Null when the JSON has no competitionDetail key.
     */
    private CompetitionDetail competitionDetail;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getStatus() {
        return status;
    }

    public CompetitionDetail getCompetitionDetail() {
        return competitionDetail;
    }

    /**
     * hot 1 = 热门.
     */
    public static class CompetitionDetail {
        private int hot;
        /**
         * The underscore is kept because Gson maps this field to the JSON key of the same name.
         */
        private String prize_1;
        private String team;

        public int getHot() {
            return hot;
        }

        public String getPrize_1() {
            return prize_1;
        }

        public String getTeam() {
            return team;
        }
    }
}
