/*
 * Holds a new club's name, description, qqgroup, game_id and recruit text, plus the caller's
 * device_id and apptoken. getParams packs all seven into a new Param list, with the club fields
 * first and the credentials last.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostCreateClubModel {
	public String device_id;
	public String apptoken;

	public String name;
	public String description;
	public String qqgroup;
	public String game_id;
	public String recruit;

	public List<OkHttpClientManager.Param> getParams() {
		List<OkHttpClientManager.Param> params = new ArrayList<>();
		params.add(new OkHttpClientManager.Param("name", name));
		params.add(new OkHttpClientManager.Param("game_id", game_id));
		params.add(new OkHttpClientManager.Param("description", description));
		params.add(new OkHttpClientManager.Param("qqgroup", qqgroup));
		params.add(new OkHttpClientManager.Param("recruit", recruit));
		params.add(new OkHttpClientManager.Param("device_id", device_id));
		// apptoken goes out under the key token, the same key the other request models use for it.
		params.add(new OkHttpClientManager.Param("token", apptoken));
		return params;
	}
}
