/*
 * Holds game_id, status, page and page_size. The same values can be sent two ways: as a URL built
 * by getUrl, or as a Param list from getParams.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostGetComByGameModel {
	public String game_id;
	public String status;
	public String page;
	public String page_size;

	/**
	 * Values are appended as they stand, with no encoding. For example, game_id 3, page 1,
	 * page_size 10 and status 0 give the query ?game_id=3&page=1&page_size=10&status=0. An unset
	 * field shows up as null in the text.
	 */
	public String getUrl(){
		return "http://api.example//competition/getCompetitionByGame"
				+"?game_id="+game_id
				+"&page="+page
				+"&page_size="+page_size
				+"&status="+status;
	}

	public List<OkHttpClientManager.Param> getParams(){
			List<OkHttpClientManager.Param> params = new ArrayList<>();
			params.add(new OkHttpClientManager.Param("game_id", game_id));
			params.add(new OkHttpClientManager.Param("page", page));
			params.add(new OkHttpClientManager.Param("page_size", page_size));
			params.add(new OkHttpClientManager.Param("status", status));
			return params;
	}
}
