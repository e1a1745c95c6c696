/*
 * User search with a keyword and token and device id, plus int ids and paging values that are 0
 * until set.
 */
package com.evbemex.aoe.model.post.bean;

public class UserFindBean {

    public int club_id;
    public int game_id;
    public String keyword;
    public String device_id;
    public String token;
    public int page;
    public int pageSize;
}
