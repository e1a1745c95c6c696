/*
 * Holds the caller's apptoken and device_id plus page and page_size. getParams emits them as four
 * Param pairs, credentials first.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostGetUserUnSubmitCompetitionModel {
	public String apptoken;
	public String device_id;
	public String page;
	public String page_size;

	/**
	 * Same as the competition list request but with no type value; apptoken is still sent as
	 * token.
	 */
	public List<OkHttpClientManager.Param> getParams() {
		List<OkHttpClientManager.Param> params = new ArrayList<>();
		params.add(new OkHttpClientManager.Param("token", apptoken));
		params.add(new OkHttpClientManager.Param("device_id", device_id));
		params.add(new OkHttpClientManager.Param("page", page));
		params.add(new OkHttpClientManager.Param("page_size", page_size));
		return params;
	}
}
