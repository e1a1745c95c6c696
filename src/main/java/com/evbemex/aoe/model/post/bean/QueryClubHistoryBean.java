/*
 * Club history query by season and club id with page and page size, all strings; toString prints
 * each one quoted, with null ones shown as null.
 */
package com.evbemex.aoe.model.post.bean;

public class QueryClubHistoryBean {

    public String season_id;
    public String club_id;
    public String page;
    public String page_size;

    @Override
    public String toString() {
        return "QueryClubHistoryBean{" +
                "season_id='" + season_id + '\'' +
                ", club_id='" + club_id + '\'' +
                ", page='" + page + '\'' +
                ", page_size='" + page_size + '\'' +
                '}';
    }
}
