/*
 * Team ranking query by name and game id with paging values as strings; toString prints all four
 * fields quoted.
 */
package com.evbemex.aoe.model.post.bean;

// 查询团队排名Bean
public class QueryTeamRankBean {

    public String name;
    public String game_id;
    public String page;
    public String page_size;

    @Override
    public String toString() {
        return "QueryTeamRankBean{" +
                "name='" + name + '\'' +
                ", game_id='" + game_id + '\'' +
                ", page='" + page + '\'' +
                ", page_size='" + page_size + '\'' +
                '}';
    }
}
