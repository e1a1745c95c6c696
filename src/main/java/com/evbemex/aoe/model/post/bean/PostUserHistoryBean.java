/*
 * User history query: season, user and game ids plus page and page size, all strings; toString
 * prints all five quoted.
 */
package com.evbemex.aoe.model.post.bean;

public class PostUserHistoryBean {

    public String season_id;
    public String user_id;
    public String page;
    public String page_size;
    public String game_id;

    @Override
    public String toString() {
        return "PostUserHistoryBean{" +
                "season_id='" + season_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", page='" + page + '\'' +
                ", page_size='" + page_size + '\'' +
                ", game_id='" + game_id + '\'' +
                '}';
    }
}
