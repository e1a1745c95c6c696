/*
 * Old API reply whose payload is a list of JsonGameData; getData returns the field as stored,
 * which stays null unless something fills it.
 */
package com.evbemex.aoe.model.json;

import java.util.List;

/**
 * 游戏列表返回(旧接口)
 */
public class JsonGameModel {

    private String code;
    private String info;
    private List<JsonGameData> data;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<JsonGameData> getData() {
        return data;
    }
}
