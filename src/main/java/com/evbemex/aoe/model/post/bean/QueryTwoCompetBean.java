/*
 * A single game id string used as the query key.
 */
package com.evbemex.aoe.model.post.bean;

// 查询两种比赛Bean
public class QueryTwoCompetBean {

    public String game_id;
}
