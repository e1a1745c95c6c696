/*
 * Carries one clubId. getParams returns it as a one-element Param list under the key clubId.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostClubIdModel {
	public String clubId;


	public List<OkHttpClientManager.Param> getParams() {
		List<OkHttpClientManager.Param> params = new ArrayList<>();
		params.add(new OkHttpClientManager.Param("clubId", clubId));
		return params;
	}
}
