/*
 * Club details together with token and device id, all strings.
 */
package com.evbemex.aoe.model.post.bean;

public class PostClubInfoBean {

    public String token;
    public String device_id;
    public String name;
    public String game_id;
    public String qq_group_number;
    /**
     * Kept as a string like the other fields, so any flag value is passed as text.
     */
    public String is_apply;
    public String remark;


    @Override
    public String toString() {
        // Prints every field, including the token, quoted and in declaration order.
        return "PostClubInfoBean{" +
                "token='" + token + '\'' +
                ", device_id='" + device_id + '\'' +
                ", name='" + name + '\'' +
                ", game_id='" + game_id + '\'' +
                ", qq_group_number='" + qq_group_number + '\'' +
                ", is_apply='" + is_apply + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
