/*
 * Holds one school record: an int id and a name, two date strings, and int fields for the
 * modifier, the creator and the deleted state; toString prints them all.
 */
package com.evbemex.aoe.model.json.bean;

/**
 * 学校
 */

public class JsonSchoolModelBean {
    //id
    public int int_id;
    //school name
    public String name;

    public String date_entered;
    public String date_modified;

    /**
     * Unset int fields read 0, so a 0 here can't be told apart from a missing value.
     */
    public int modified_user_id;
    public int created_by;
    public int deleted;


    @Override
    public String toString() {
        return "JsonSchoolModelBean{" +
                "int_id=" + int_id +
                ", name='" + name + '\'' +
                ", date_entered='" + date_entered + '\'' +
                ", date_modified='" + date_modified + '\'' +
                ", modified_user_id=" + modified_user_id +
                ", created_by=" + created_by +
                ", deleted=" + deleted +
                '}';
    }
}
