/*
 * Strings for a club update: token and device id, the editable details, and club_id.
 */
package com.evbemex.aoe.model.post.bean;

public class PostClubUpdateBean {

    public String token;
    public String device_id;
    public String name;
    public String is_apply;
    public String qq_group_number;
    public String remark;
    public String club_id;


}
