/*
 * Token, device id and a backup string; toString prints all three quoted, with null ones shown as
 * null.
 */
package com.evbemex.aoe.model.post.bean;

public class PostSignBean {

    public String token;
    public String device_id;
    public String backup;

    @Override
    public String toString() {
        return "PostSignBean{" +
                "token='" + token + '\'' +
                ", device_id='" + device_id + '\'' +
                ", backup='" + backup + '\'' +
                '}';
    }
}
