/*
 * All five fields are strings, the three ids included, unlike the int ids in the invite beans.
 */
package com.evbemex.aoe.model.post.bean;

// 请求加入团队bean
public class PostJoinTeamApplyBean {

    public String token;
    public String device_id;
    public String user_club_id;
    public String login_user_id;
    public String club_id;
}
