/*
 * Holds a round's rountd_id and result, plus the caller's apptoken and device_id. getParams emits
 * the credentials first, then result and rountd_id.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostGameResultModel {
	public String rountd_id;
	public String result;

	public String apptoken;
	public String device_id;

	public List<OkHttpClientManager.Param> getParams(){
		List<OkHttpClientManager.Param> params = new ArrayList<>();
		params.add(new OkHttpClientManager.Param("token", apptoken));
		params.add(new OkHttpClientManager.Param("device_id", device_id));
		params.add(new OkHttpClientManager.Param("result", result));
		// The key is spelled rountd_id exactly as the field is.
		params.add(new OkHttpClientManager.Param("rountd_id", rountd_id));
		return params;
	}
}
