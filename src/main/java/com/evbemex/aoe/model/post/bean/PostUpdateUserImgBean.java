/*
 * Token and device id only, for an image update request.
 */
package com.evbemex.aoe.model.post.bean;

public class PostUpdateUserImgBean {

    public String token;
    public String device_id;
}
