/*
 * Holds the new id as a public String field with no getter.
 */
package com.evbemex.aoe.model.json.bean;

/**
 * 创建车队结果
 * <p>
 * data of club/createClub: the id of the club just created.
 */
public class ResCreateTeamBean {

    public String int_id;
}
