/*
 * Holds one club member: id, name, image, remark and career time through getters, and the record
 * fields win_count, lose_count, win_rate and total_point as public String fields. All four record
 * values are text, so sums or comparisons need parsing first.
 */
package com.evbemex.aoe.model.json.bean;

/**
 * 车队成员
 * <p>
 * One member of club/getClubUsers, getClubUsersDetail and getMyClubUsers.
 */
public class ResTeamMemberListBean {

    public String win_count;
    public String lose_count;
    public String win_rate;
    public String total_point;
    private int int_id;
    private String name;
    private String img_url;
    private String remark;
    private String career_time;

    public int getInt_id() {
        return int_id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getRemark() {
        return remark;
    }

    public String getCareer_time() {
        return career_time;
    }
}
