/*
 * Token and device id plus a result carried as text.
 */
package com.evbemex.aoe.model.post.bean;

public class PostUploadResultBean {

    public String token;
    public String device_id;
    public String result;
}
