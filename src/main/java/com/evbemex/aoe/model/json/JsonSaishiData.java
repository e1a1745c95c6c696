/*
 * Flat holder for one match entry. It stores a competition's name, status and pic, round time,
 * result and id, and each side's name, pic, id and sign value. It also stores auth, auditStatus
 * and club_id ints. Fields are public and mirrored by plain getters and setters. toString writes
 * the values out as a hand-built, JSON-like string. auditStatus has no accessor and is left out of
 * toString, so it can only be reached through the field.
 */
package com.evbemex.aoe.model.json;

public class JsonSaishiData {
	public String competition_name;
	public int competition_status;
	public String competition_pic;
	public String round_time;
	public int round_result;
	public String teama_name;
	public String teamb_name;
	public String teama_pic;
	public String teamb_pic;
	public int teama_id;
	public int teamb_id;
	/**
	 * Capital A and B here, while the accessors use getTeama_sign and getTeamb_sign. Bean-style
	 * tools that derive names from getters therefore see teama_sign and teamb_sign, not the field
	 * names.
	 */
	public int teamA_sign;
	public int teamB_sign;
	public int round_id;
	public int auth;
	public int auditStatus;
	public int club_id;

	public String getCompetition_name() {
		return competition_name;
	}

	public void setCompetition_name(String competition_name) {
		this.competition_name = competition_name;
	}

	public int getCompetition_status() {
		return competition_status;
	}

	public void setCompetition_status(int competition_status) {
		this.competition_status = competition_status;
	}

	public String getCompetition_pic() {
		return competition_pic;
	}

	public void setCompetition_pic(String competition_pic) {
		this.competition_pic = competition_pic;
	}

	public String getRound_time() {
		return round_time;
	}

	public void setRound_time(String round_time) {
		this.round_time = round_time;
	}

	public int getRound_result() {
		return round_result;
	}

	public void setRound_result(int round_result) {
		this.round_result = round_result;
	}

	public String getTeama_name() {
		return teama_name;
	}

	public void setTeama_name(String teama_name) {
		this.teama_name = teama_name;
	}

	public String getTeamb_name() {
		return teamb_name;
	}

	public void setTeamb_name(String teamb_name) {
		this.teamb_name = teamb_name;
	}

	public int getClub_id() {
		return club_id;
	}

	public void setClub_id(int club_id) {
		this.club_id = club_id;
	}

	public int getAuth() {
		return auth;
	}

	public void setAuth(int auth) {
		this.auth = auth;
	}

	public String getTeama_pic() {
		return teama_pic;
	}

	public void setTeama_pic(String teama_pic) {
		this.teama_pic = teama_pic;
	}

	public String getTeamb_pic() {
		return teamb_pic;
	}

	public void setTeamb_pic(String teamb_pic) {
		this.teamb_pic = teamb_pic;
	}

	public int getTeama_id() {
		return teama_id;
	}

	public void setTeama_id(int teama_id) {
		this.teama_id = teama_id;
	}

	public int getTeamb_id() {
		return teamb_id;
	}

	public void setTeamb_id(int teamb_id) {
		this.teamb_id = teamb_id;
	}

	/**
	 * Reads teamA_sign despite the lowercase a in the method name.
	 */
	public int getTeama_sign() {
		return teamA_sign;
	}

	public void setTeama_sign(int teama_sign) {
		this.teamA_sign = teama_sign;
	}

	/**
	 * Reads teamB_sign despite the lowercase b in the method name.
	 */
	public int getTeamb_sign() {
		return teamB_sign;
	}

	public void setTeamb_sign(int teamb_sign) {
		this.teamB_sign = teamb_sign;
	}

	public int getRound_id() {
		return round_id;
	}

	public void setRound_id(int round_id) {
		this.round_id = round_id;
	}

	/**
	 * Builds the text by concatenation and starts with club_id and auth, not in field order. Ints
	 * are written bare and Strings go inside double quotes as-is. For example, club_id 5, auth 1
	 * and a null competition_pic give {"club_id":5,"auth":1 … "competition_pic":"null" …}.
	 */
	@Override
	public String toString() {
		return "{" +
				  "\"club_id\":" + club_id +
				  ",\"auth\":" + auth +
				 ", \"competition_name=\":\"" + competition_name + '\"' +
				  ", \"competition_status\":" + competition_status +
				 ", \"competition_pic\":\"" + competition_pic + '\"' +
				 ", \"round_time\":\"" + round_time + '\"' +
				  ", \"round_result\":" + round_result +
				 ", \"teama_name\":\"" + teama_name + '\"' +
				 ", \"teamb_name\":\"" + teamb_name + '\"' +
				 ", \"teama_pic\":\"" + teama_pic + '\"' +
				 ", \"teamb_pic\":\"" + teamb_pic + '\"' +
				  ", \"teama_id\":" + teama_id +
				  ", \"teamb_id\":" + teamb_id +
				  ", \"teamA_sign\":" + teamA_sign +
				  ", \"teamB_sign\":" + teamB_sign +
				  ", \"round_id\":" + round_id +
				 '}';
	}
}
