/*
 * Holds clubId, page and page_size. They can be sent as a URL from getUrl or as Param pairs from
 * getParams.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostGetOtherClubUsersModel {
	public String clubId;
	public String page;
	public String page_size;

	/**
	 * Concatenates the raw values. For example, clubId 7, page 2 and page_size 20 give
	 * ?clubId=7&page=2&page_size=20, and a null field appears as null.
	 */
	public String getUrl(){
		return "http://api.example//club/getClubUser"
				+"?clubId="+clubId
				+"&page="+page
				+"&page_size="+page_size;
	}

	public List<OkHttpClientManager.Param> getParams(){
		List<OkHttpClientManager.Param> params = new ArrayList<>();
		params.add(new OkHttpClientManager.Param("clubId", clubId));
		params.add(new OkHttpClientManager.Param("page", page));
		params.add(new OkHttpClientManager.Param("page_size", page_size));
		return params;
	}
}
