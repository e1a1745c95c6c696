/*
 * Holds the details of one team as private String fields, each reached through a plain getter and
 * setter, plus one public field, rank. Counts, flags, ids and dates are all kept as text, so any
 * arithmetic or comparison is left to the caller, and an unset field reads null. toString renders
 * the private fields on one line.
 */
package com.evbemex.aoe.model.json.bean;

/**
 * 车队详情
 * <p>
 * <li>int_id: 车队IDint
 * <li>date_entered: 入库时间  date
 * <li>date_modified: 最后一次修改时间  date
 * <li>modified_user_id: 最后修改人string36
 * <li>created_by: 创建人string36
 * <li>deleted: 1为删除  int
 * <li>game_id: 游戏IDint
 * <li>show_id : 用来区别系统车队，用户车队字符串前两位 用户车队00(没有) 系统车队01  sting3
 * <li>name: 车队名称  string100
 * <li>img_url: 车队logo string100
 * <li>qq_group_number: qq群号  string30
 * <li>remark: 车队描述  text2
 * <li>number : 车队编号
 * <li>is_bool_sign: 是否开启车队报名  int11 开启 1
 * <li>is_bool_sororities: 车队是否解散 int1 是 1 否 0
 * <li>is_bool_dissolution: 车队是否解散确认 int1 是 1 否 0
 * <li>sta_match_all: 车队总比赛场次 int100
 * <li>sta_match_victory: 比赛胜利场次 int100
 * <li>sta_match_fail: 比赛失败场次 int100
 * <li>sta_point: 比赛积分  int100
 * <li>club_date_deleted : 解散时间  date
 * <li>win_count : 胜场
 * <li>lose_count : 负场
 * <li>total_point : 总积分
 * <li>win_rate : 积分排名
 * <li>is_joined : 是否申请加入
 */

public class ResTeamInfoBean {
    /**
     * Public and with no getter or setter, unlike the other fields here; toString also skips it,
     * so a rank value never appears in the printed form.
     */
    public String rank;

    /**
     * Kept as a String even for ids and numbers, and the accessors hand the text back unchanged. A
     * caller that needs a number must parse it: Integer.parseInt on "12" gives 12, while null or
     * "abc" throws NumberFormatException.
     */
    private String int_id;
    private String date_entered;
    private String date_modified;
    private String modified_user_id;
    private String created_by;
    /**
     * This flag is stored as text, so tests compare strings: "1".equals(getDeleted()) is true only
     * for exactly "1", works when the value is null, and is false for "01" or " 1".
     */
    private String deleted;
    private String game_id;
    private String show_id;
    private String name;
    private String img_url;
    private String qq_group_number;
    private String remark;
    private String number;
    /**
     * The three is_bool_ fields are text flags as well; an int 1 and the String "1" are not equal,
     * so checks must use the string form.
     */
    private String is_bool_sign;
    private String is_bool_sororities;
    private String is_bool_dissolution;
    /**
     * Match statistics are strings, so a win share needs both values parsed first:
     * sta_match_victory "6" and sta_match_all "10" give 6.0 / 10.0 = 0.6, and a total of "0" has
     * to be handled before dividing.
     */
    private String sta_match_all;
    private String sta_match_victory;
    private String sta_match_fail;
    private String sta_point;
    private String club_date_deleted;//解散时间
    private String is_joined;
    private String is_captain;//0：不是队长   1：是队长


    /**
     * win_count, lose_count and total_point are separate from the sta_ statistics above; nothing
     * in this class keeps the two sets in step, so each is written and read on its own.
     */
    private String win_count;

    private String lose_count;

    private String total_point;

    /**
     * Stored and returned as given; nothing here derives it from win_count or lose_count, so it
     * can differ from their ratio.
     */
    private String win_rate;




    /**
     * Like every accessor below, this returns the field as stored, with no default; the matching
     * setter overwrites it without checks, and passing null clears it.
     */
    public String getIs_joined() {
        return is_joined;
    }

    public void setIs_joined(String is_joined) {
        this.is_joined = is_joined;
    }

    /**
     * Returns the id text as received, so comparing two teams by id means comparing these strings,
     * where "7" and "07" differ.
     */
    public String getInt_id() {
        return int_id;
    }

    public void setInt_id(String int_id) {
        this.int_id = int_id;
    }

    public String getDate_entered() {
        return date_entered;
    }

    public void setDate_entered(String date_entered) {
        this.date_entered = date_entered;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public String getModified_user_id() {
        return modified_user_id;
    }

    public void setModified_user_id(String modified_user_id) {
        this.modified_user_id = modified_user_id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    /**
     * Returns show_id whole; reading its leading characters needs substring(0, 2) on a non-null
     * value at least two characters long, so "01x" gives "01".
     */
    public String getShow_id() {
        return show_id;
    }

    public void setShow_id(String show_id) {
        this.show_id = show_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getQq_group_number() {
        return qq_group_number;
    }

    public void setQq_group_number(String qq_group_number) {
        this.qq_group_number = qq_group_number;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIs_bool_sign() {
        return is_bool_sign;
    }

    public void setIs_bool_sign(String is_bool_sign) {
        this.is_bool_sign = is_bool_sign;
    }

    public String getIs_bool_sororities() {
        return is_bool_sororities;
    }

    public void setIs_bool_sororities(String is_bool_sororities) {
        this.is_bool_sororities = is_bool_sororities;
    }

    public String getIs_bool_dissolution() {
        return is_bool_dissolution;
    }

    public void setIs_bool_dissolution(String is_bool_dissolution) {
        this.is_bool_dissolution = is_bool_dissolution;
    }

    public String getSta_match_all() {
        return sta_match_all;
    }

    public void setSta_match_all(String sta_match_all) {
        this.sta_match_all = sta_match_all;
    }

    public String getSta_match_victory() {
        return sta_match_victory;
    }

    public void setSta_match_victory(String sta_match_victory) {
        this.sta_match_victory = sta_match_victory;
    }

    public String getSta_match_fail() {
        return sta_match_fail;
    }

    public void setSta_match_fail(String sta_match_fail) {
        this.sta_match_fail = sta_match_fail;
    }

    public String getSta_point() {
        return sta_point;
    }

    public void setSta_point(String sta_point) {
        this.sta_point = sta_point;
    }

    public String getClub_date_deleted() {
        return club_date_deleted;
    }

    public void setClub_date_deleted(String club_date_deleted) {
        this.club_date_deleted = club_date_deleted;
    }

    public String getWin_count() {
        return win_count;
    }

    public void setWin_count(String win_count) {
        this.win_count = win_count;
    }

    public String getLose_count() {
        return lose_count;
    }

    public void setLose_count(String lose_count) {
        this.lose_count = lose_count;
    }

    public String getTotal_point() {
        return total_point;
    }

    public void setTotal_point(String total_point) {
        this.total_point = total_point;
    }

    public String getWin_rate() {
        return win_rate;
    }

    public void setWin_rate(String win_rate) {
        this.win_rate = win_rate;
    }

    /**
     * Returns the text flag as stored; "1".equals(getIs_captain()) tests it without failing on
     * null.
     */
    public String getIs_captain() {
        return is_captain;
    }

    public void setIs_captain(String is_captain) {
        this.is_captain = is_captain;
    }

    /**
     * Joins each private field as name='value', separated by commas, inside ResTeamInfoBean{...};
     * a null field prints as 'null', is_captain and is_joined come last after win_rate, and rank
     * is left out. For int_id "5" the result begins ResTeamInfoBean{int_id='5', date_entered=...
     */
    @Override
    public String toString() {
        return "ResTeamInfoBean{" +
                "int_id='" + int_id + '\'' +
                ", date_entered='" + date_entered + '\'' +
                ", date_modified='" + date_modified + '\'' +
                ", modified_user_id='" + modified_user_id + '\'' +
                ", created_by='" + created_by + '\'' +
                ", deleted='" + deleted + '\'' +
                ", game_id='" + game_id + '\'' +
                ", show_id='" + show_id + '\'' +
                ", name='" + name + '\'' +
                ", img_url='" + img_url + '\'' +
                ", qq_group_number='" + qq_group_number + '\'' +
                ", remark='" + remark + '\'' +
                ", number='" + number + '\'' +
                ", is_bool_sign='" + is_bool_sign + '\'' +
                ", is_bool_sororities='" + is_bool_sororities + '\'' +
                ", is_bool_dissolution='" + is_bool_dissolution + '\'' +
                ", sta_match_all='" + sta_match_all + '\'' +
                ", sta_match_victory='" + sta_match_victory + '\'' +
                ", sta_match_fail='" + sta_match_fail + '\'' +
                ", sta_point='" + sta_point + '\'' +
                ", club_date_deleted='" + club_date_deleted + '\'' +
                ", win_count='" + win_count + '\'' +
                ", lose_count='" + lose_count + '\'' +
                ", total_point='" + total_point + '\'' +
                ", win_rate='" + win_rate + '\'' +
                ", is_captain='" + is_captain + '\'' +
                ", is_joined='" + is_joined + '\'' +
                '}';
    }
}
