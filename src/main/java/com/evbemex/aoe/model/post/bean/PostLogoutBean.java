/*
 * Token and device id pair sent when logging out.
 */
package com.evbemex.aoe.model.post.bean;

public class PostLogoutBean {

    public String token;
    public String device_id;
}
