/*
 * Holds page, page_size and competition_id as Strings. getParams turns them into Param pairs in
 * that order.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostCompetitionClubsModel {

	public String page;
	public String page_size;
	public String competition_id;


	/**
	 * Adds no token or device_id, unlike the models that carry apptoken.
	 */
	public List<OkHttpClientManager.Param> getParams() {
		List<OkHttpClientManager.Param> params = new ArrayList<>();

		params.add(new OkHttpClientManager.Param("page", page));
		params.add(new OkHttpClientManager.Param("page_size", page_size));
		params.add(new OkHttpClientManager.Param("competition_id", competition_id));
		return params;
	}
}
