/*
 * A bare token and device id pair; toString prints both quoted.
 */
package com.evbemex.aoe.model.post.bean;

public class UserBaseBean {

    public String token;
    public String device_id;

    @Override
    public String toString() {
        return "UserBaseBean{" +
                "token='" + token + '\'' +
                ", device_id='" + device_id + '\'' +
                '}';
    }
}
