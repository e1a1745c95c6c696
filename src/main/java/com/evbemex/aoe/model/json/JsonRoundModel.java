/*
 * Old API reply whose data is a list of JsonRoundsListModel groups, each holding its own list of
 * rounds, so a round is reached two lists deep.
 */
package com.evbemex.aoe.model.json;

import java.util.List;

/**
 * 轮次列表返回(旧接口)
 */
public class JsonRoundModel {

    private String code;
    private String info;
    private List<JsonRoundsListModel> data;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<JsonRoundsListModel> getData() {
        return data;
    }
}
