/*
 * Holds a name, game_id and paging values. getParams turns them into four Param pairs in that
 * order, with no token or device_id.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostFindClubModel {
	public String name;
	public String game_id;
	public String page;
	public String page_size;

	/**
	 * Each field is added as it stands, so unset fields still appear in the list with whatever
	 * Param holds for a null value.
	 */
	public List<OkHttpClientManager.Param> getParams() {
		List<OkHttpClientManager.Param> params = new ArrayList<>();
		params.add(new OkHttpClientManager.Param("name", name));
		params.add(new OkHttpClientManager.Param("game_id", game_id));
		params.add(new OkHttpClientManager.Param("page", page));
		params.add(new OkHttpClientManager.Param("page_size", page_size));
		return params;
	}
}
