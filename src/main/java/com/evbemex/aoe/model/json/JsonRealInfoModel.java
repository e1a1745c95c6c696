/*
 * Read-only real-name record of the old API: school as an int, and realname, phone, qq and
 * identity as strings, with getters only; school reads 0 if never filled.
 */
package com.evbemex.aoe.model.json;

/**
 * 实名信息(旧接口)
 */
public class JsonRealInfoModel {

    private int school;
    private String realname;
    private String phone;
    private String qq;
    private String identity;

    public int getSchool() {
        return school;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getIdentity() {
        return identity;
    }
}
