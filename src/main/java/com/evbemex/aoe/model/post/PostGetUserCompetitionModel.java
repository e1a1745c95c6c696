/*
 * Holds the caller's apptoken and device_id, plus page, page_size and type. getParams emits the
 * credentials first, then the paging and type values.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostGetUserCompetitionModel {
	public String apptoken;
	public String device_id;
	public String page;
	public String page_size;
	public String type;

	public List<OkHttpClientManager.Param> getParams() {
		List<OkHttpClientManager.Param> params = new ArrayList<>();
		// apptoken is sent under the key token, so the name on the wire differs from the field
		// name.
		params.add(new OkHttpClientManager.Param("token", apptoken));
		params.add(new OkHttpClientManager.Param("device_id", device_id));
		params.add(new OkHttpClientManager.Param("page", page));
		params.add(new OkHttpClientManager.Param("page_size", page_size));
		params.add(new OkHttpClientManager.Param("type", type));
		return params;
	}
}
