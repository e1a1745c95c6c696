/*
 * Holds only a battle's int id, read through getInt_id.
 */
package com.evbemex.aoe.model.json.bean;

/**
 * 赛程(旧)
 * <p>
 * One battle of battle/battleIndex.
 */
public class ResSignListBean {

    private int int_id;

    public int getInt_id() {
        return int_id;
    }
}
