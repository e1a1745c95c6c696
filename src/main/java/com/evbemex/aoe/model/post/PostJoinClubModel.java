/*
 * Holds a clubId plus the caller's apptoken and device_id. getParams emits them as three Param
 * pairs, clubId first.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostJoinClubModel {
	public String clubId;

	public String apptoken;
	public String device_id;

	public List<OkHttpClientManager.Param> getParams() {
		List<OkHttpClientManager.Param> params = new ArrayList<>();
		params.add(new OkHttpClientManager.Param("clubId", clubId));
		// apptoken is sent under the key token, matching the other credentialed requests.
		params.add(new OkHttpClientManager.Param("token", apptoken));
		params.add(new OkHttpClientManager.Param("device_id", device_id));
		return params;
	}
}
