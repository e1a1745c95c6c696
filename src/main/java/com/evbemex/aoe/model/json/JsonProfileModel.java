/*
 * Holds a user's profile from the old API as mutable fields, each with a setter, so a profile can
 * be assembled or updated in place. The fields from id to uid also have getters; realname, phone,
 * qq, identity and school are write-only here, so values set on them cannot be read back through
 * this class. id is a long, while the other identifiers such as uid are strings.
 */
package com.evbemex.aoe.model.json;

/**
 * 用户资料(旧接口)
 */
public class JsonProfileModel {

    /**
     * Declared long rather than int, so ids above 2147483647 still fit.
     */
    private long id;
    private String regist_time;
    private String last_login_time;
    private String last_login_ip;
    /**
     * is_ban is a String, so a ban state has to be read from its text rather than tested as a
     * boolean.
     */
    private String is_ban;
    private String delete_time;
    private String usertype;
    private String username;
    private String nickname;
    private String avatar;
    private String sex;
    private String description;
    /**
     * uid is a String held apart from the numeric id; setting one never updates the other.
     */
    private String uid;
    private String realname;
    private String phone;
    private String qq;
    private String identity;
    /**
     * school is an int, so until setSchool runs it holds 0, not null.
     */
    private int school;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRegist_time() {
        return regist_time;
    }

    public void setRegist_time(String regist_time) {
        this.regist_time = regist_time;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }

    public void setLast_login_ip(String last_login_ip) {
        this.last_login_ip = last_login_ip;
    }

    public String getIs_ban() {
        return is_ban;
    }

    public void setIs_ban(String is_ban) {
        this.is_ban = is_ban;
    }

    public String getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setSchool(int school) {
        this.school = school;
    }
}
