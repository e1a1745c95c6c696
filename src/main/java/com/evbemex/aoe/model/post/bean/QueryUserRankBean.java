/*
 * User ranking query: season, name filter, game id and paging values, all strings; toString prints
 * all five quoted.
 */
package com.evbemex.aoe.model.post.bean;

public class QueryUserRankBean {


    public String season_id;
    public String name;
    public String game_id;
    public String page;
    public String page_size;

    @Override
    public String toString() {
        return "QueryUserRankBean{" +
                "season_id='" + season_id + '\'' +
                ", name='" + name + '\'' +
                ", game_id='" + game_id + '\'' +
                ", page='" + page + '\'' +
                ", page_size='" + page_size + '\'' +
                '}';
    }
}
