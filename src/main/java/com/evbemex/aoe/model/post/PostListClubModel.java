/*
 * Holds the game and paging values for a club list request and exposes them two ways: as a ready
 * URL query string or as named parameters for OkHttpClientManager.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostListClubModel {
    public String gameId;
    public String page;
    public String page_size;

    public String getUrl(){
        // Fields are joined as they are, so a null field appears as the text null in the URL.
        return "http://api.example//club/listClub?" + "gameId=" + gameId + "&page=" + page + "&page_size=" + page_size;
    }

    public List<OkHttpClientManager.Param> getParams(){
        List<OkHttpClientManager.Param> params = new ArrayList<OkHttpClientManager.Param>();
        params.add(new OkHttpClientManager.Param("gameId",gameId));
        params.add(new OkHttpClientManager.Param("page",page));
        params.add(new OkHttpClientManager.Param("page_size",page_size));

        return  params;
    }
}
