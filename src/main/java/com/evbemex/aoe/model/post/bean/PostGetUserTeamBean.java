/*
 * Game, season and user ids as ints, each 0 until it is set.
 */
package com.evbemex.aoe.model.post.bean;

public class PostGetUserTeamBean {

    public int game_id;
    public int season_id;
    public int user_id;
}
