/*
 * Game, season and user ids as strings, with no token or device id.
 */
package com.evbemex.aoe.model.post.bean;

public class QueryUserGameInfoBean {

    public String game_id;
    public String season_id;
    public String user_id;
}
