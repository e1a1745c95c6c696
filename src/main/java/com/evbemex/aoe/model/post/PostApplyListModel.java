/*
 * Holds an id, page and page_size, plus the caller's apptoken and device_id. getParams turns these
 * into a new list of OkHttpClientManager.Param pairs on every call.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostApplyListModel {
	public String apptoken;
	public String device_id;
	public String id;
	public String page;
	public String page_size;

	public List<OkHttpClientManager.Param> getParams() {
		List<OkHttpClientManager.Param> params = new ArrayList<>();
		params.add(new OkHttpClientManager.Param("id", id));
		params.add(new OkHttpClientManager.Param("page", page));
		params.add(new OkHttpClientManager.Param("page_size", page_size));
		// The apptoken field is sent under the key token, so the field name and the wire name
		// differ.
		params.add(new OkHttpClientManager.Param("token", apptoken));
		params.add(new OkHttpClientManager.Param("device_id", device_id));
		return params;
	}
}
