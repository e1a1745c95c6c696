/*
 * Holds one game_id. It is offered both as a URL query through getUrl and as a single Param pair
 * through getParams.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostIndexRoundModel {
	public String game_id;

	/**
	 * game_id is appended as it stands. For example, game_id 4 gives ?game_id=4, and an unset id
	 * gives ?game_id=null.
	 */
	public String getUrl(){
		return "http://api.example//round/getIndexRound"
				+"?game_id="+game_id;
	}

	public List<OkHttpClientManager.Param> getParams(){
		List<OkHttpClientManager.Param> params = new ArrayList<>();
		params.add(new OkHttpClientManager.Param("game_id", game_id));

		return params;
	}
}
