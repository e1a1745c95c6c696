/*
 * Holds club_id, page, page_size and type as Strings. getParams turns them into Param pairs in
 * that order.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostGetClubCompetitionModel {
	public String club_id;
	public String page;
	public String page_size;
	public String type;

	/**
	 * Adds no token or device_id, so this request carries no user credentials.
	 */
	public List<OkHttpClientManager.Param> getParams() {
		List<OkHttpClientManager.Param> params = new ArrayList<>();
		params.add(new OkHttpClientManager.Param("club_id", club_id));
		params.add(new OkHttpClientManager.Param("page", page));
		params.add(new OkHttpClientManager.Param("page_size", page_size));
		params.add(new OkHttpClientManager.Param("type", type));
		return params;
	}
}
