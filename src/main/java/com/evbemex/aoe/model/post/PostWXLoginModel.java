/*
 * Login profile fields (openid, name, sex, img_url) with device id, channel and device type, all
 * strings; toString prints only the first five.
 */
package com.evbemex.aoe.model.post;

public class PostWXLoginModel {

    public String openid;
    public String device_id;
    public String name;
    public String sex;
    public String img_url;
    public String channel_id;
    public String device_type;

    @Override
    public String toString() {
        return "PostWXLoginModel{" +
                "openid='" + openid + '\'' +
                ", device_id='" + device_id + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", img_url='" + img_url + '\'' +
                '}';
    }
}
