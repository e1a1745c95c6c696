/*
 * Token and device id plus int_id, an int that is 0 until it is set.
 */
package com.evbemex.aoe.model.post.bean;

// 通知请求bean
public class UserNoticeBean {

    public String token;
    public String device_id;
    public int int_id;
}
