/*
 * Holds the QQ login profile, device id, channel and device type as strings; toString prints only
 * openid, device_id, name, sex and img_url.
 */
package com.evbemex.aoe.model.post;

public class PostQQLoginModel {

    public String openid;
    public String device_id;
    public String name;
    public String sex;
    public String img_url;

    // 渠道号和设备类型
    public String channel_id;
    public String device_type;

    @Override
    public String toString() {
        return "PostQQLoginModel{" +
                "openid='" + openid + '\'' +
                ", device_id='" + device_id + '\'' +
                ", name='" + name + '\'' +
                ", sex='" + sex + '\'' +
                ", img_url='" + img_url + '\'' +
                '}';
    }
}
