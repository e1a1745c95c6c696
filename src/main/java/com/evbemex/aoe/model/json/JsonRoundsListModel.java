/*
 * Wraps one list of JsonRoundData, exposed only through getRounds.
 */
package com.evbemex.aoe.model.json;

import java.util.List;

/**
 * 一组轮次(旧接口)
 */
public class JsonRoundsListModel {

    private List<JsonRoundData> rounds;

    public List<JsonRoundData> getRounds() {
        return rounds;
    }
}
