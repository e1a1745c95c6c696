/*
 * Holds the data part of a server response in one flat shape. It has a token, profile and
 * real-info objects, a paged list of JsonClubData, and single-club values isJoined, club and
 * haveinfo. Every field is public and also has a plain getter and setter, so both access paths
 * read and write the same value. Nothing is validated or derived here, and each field keeps
 * whatever the caller or parser stored.
 */
package com.evbemex.aoe.model.json;

import java.util.List;

public class JsonBaseData {

	public String token;
	public JsonProfileModel profile;
	public JsonRealInfoModel realinfo;

	//分页列表
	public List<JsonClubData> list;
	/**
	 * page and total are Strings, so callers must parse them before any paging arithmetic. For
	 * example, total "25" with 10 per page needs Integer.parseInt before working out 3 pages.
	 */
	public String page;
	public String total;

	/**
	 * isJoined and haveinfo are ints. This class gives their values no meaning and only stores
	 * them.
	 */
	public int isJoined;
	public JsonClubData club;
	public int haveinfo;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public JsonProfileModel getProfile() {
		return profile;
	}

	public void setProfile(JsonProfileModel profile) {
		this.profile = profile;
	}

	public List<JsonClubData> getList() {
		return list;
	}

	public void setList(List<JsonClubData> list) {
		this.list = list;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public int getIsJoined() {
		return isJoined;
	}

	public void setIsJoined(int isJoined) {
		this.isJoined = isJoined;
	}

	public JsonClubData getClub() {
		return club;
	}

	public void setClub(JsonClubData club) {
		this.club = club;
	}

	public int getHaveinfo() {
		return haveinfo;
	}

	public void setHaveinfo(int haveinfo) {
		this.haveinfo = haveinfo;
	}

	public JsonRealInfoModel getRealinfo() {
		return realinfo;
	}

	public void setRealinfo(JsonRealInfoModel realinfo) {
		this.realinfo = realinfo;
	}

	/**
	 * Nested objects print through their own toString, and a null field prints as the text null.
	 */
	@Override
	public String toString() {
		return "JsonBaseData{" +
				"token='" + token + '\'' +
				", profile=" + profile +
				", realinfo=" + realinfo +
				", list=" + list +
				", page='" + page + '\'' +
				", total='" + total + '\'' +
				", isJoined=" + isJoined +
				", club=" + club +
				", haveinfo=" + haveinfo +
				'}';
	}
}
