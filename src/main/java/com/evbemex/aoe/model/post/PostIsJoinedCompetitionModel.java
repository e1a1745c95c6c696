/*
 * Holds a competition_id plus the caller's apptoken and device_id. getParams emits them as Param
 * pairs, with apptoken sent under the key token and the credentials ahead of competition_id.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostIsJoinedCompetitionModel {
	public String competition_id;

	public String apptoken;
	public String device_id;

	public List<OkHttpClientManager.Param> getParams(){
		List<OkHttpClientManager.Param> params = new ArrayList<>();
		params.add(new OkHttpClientManager.Param("token", apptoken));
		params.add(new OkHttpClientManager.Param("device_id", device_id));
		params.add(new OkHttpClientManager.Param("competition_id", competition_id));
		return params;
	}
}
