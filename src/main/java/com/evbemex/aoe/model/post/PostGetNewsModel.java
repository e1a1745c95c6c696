/*
 * Carries a game id and paging values as strings for two GET queries and one form-parameter list.
 * getUrl and getRankUrl append the same three values to a fixed path as query text, and getParams
 * wraps them as name/value pairs. All three read the public fields at call time, so set the fields
 * first.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostGetNewsModel {

    public String game_id;
    public String page;
    public String page_size;

    public String getUrl() {
        // Values are concatenated as given, with no encoding; a null field shows up as the text
        // null, for example page=null.
        return "http://test.backend.example//news/getNewsByGame?game_id=" + game_id + "&page=" + page + "&page_size=" + page_size;
    }

    public String getRankUrl() {
        return "http://test.backend.example//game/getRank?game_id=" + game_id + "&page=" + page + "&page_size=" + page_size;
    }

    public List<OkHttpClientManager.Param> getParams() {

        List<OkHttpClientManager.Param> paramList = new ArrayList<>();
        paramList.add(new OkHttpClientManager.Param("game_id", game_id));
        paramList.add(new OkHttpClientManager.Param("page", page));
        paramList.add(new OkHttpClientManager.Param("page_size", page_size));

        return paramList;
    }
}
