/*
 * Holds one page of invited users: total and current_page as ints, per_page as text, and data as a
 * list of DataBean rows, one per user.
 */
package com.evbemex.aoe.model.json.bean;

import java.util.List;

/**
 * 邀请列表bean
 */

public class ResInviteUserBean {

    public int total;
    public String per_page;
    public int current_page;

    public List<DataBean> data;

    /**
     * Static nested, so rows need no enclosing bean; unset int fields such as sex, school_id and
     * audit read 0, while unset String fields read null.
     */
    public static class DataBean{
        public int int_id;
        public String date_entered;
        public String date_modified;
        public int modified_user_id;
        public int created_by;
        public int deleted;
        public String full_name;
        public String name;
        public String show_id;
        public String token;
        public String phone_account;
        public String phone;
        public String idcard;
        public String qq_number;
        public String openid;
        public String img_url;
        public String channel_id;
        public String device_id;
        public int device_type;
        public String date_login;
        public String login_ip;
        public String type;
        public int sex;
        public int school_id;
        public String user_date_deleted;
        public String remark;
        public int audit;
        public String school_name;
    }

}
