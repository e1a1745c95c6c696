/*
 * Flat holder for one round between two sides. It stores the round's id and time, an id, name and
 * pic for each side (the teama_ and teamb_ fields), an int result, and the competition's name and
 * pic. Every field is public, and its getter and setter read or write it directly with no checks.
 * The accessor names keep the underscores of the fields, so teama_id is reached through
 * getTeama_id and setTeama_id.
 */
package com.evbemex.aoe.model.json;

public class JsonRoundData {
	public int id;
	/**
	 * time is kept as a String; nothing here parses it or checks its format.
	 */
	public String time;
	public int teama_id;
	public String teama_name;
	public String teama_pic;
	public int teamb_id;
	public String teamb_name;
	public String teamb_pic;
	/**
	 * The meaning of each result value is decided by the code that reads it, not here.
	 */
	public int result;
	public String competition_name;
	public String competition_pic;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTeama_id() {
		return teama_id;
	}

	public void setTeama_id(int teama_id) {
		this.teama_id = teama_id;
	}

	public String getTeama_name() {
		return teama_name;
	}

	public void setTeama_name(String teama_name) {
		this.teama_name = teama_name;
	}

	public String getTeama_pic() {
		return teama_pic;
	}

	public void setTeama_pic(String teama_pic) {
		this.teama_pic = teama_pic;
	}

	public int getTeamb_id() {
		return teamb_id;
	}

	public void setTeamb_id(int teamb_id) {
		this.teamb_id = teamb_id;
	}

	public String getTeamb_name() {
		return teamb_name;
	}

	public void setTeamb_name(String teamb_name) {
		this.teamb_name = teamb_name;
	}

	public String getTeamb_pic() {
		return teamb_pic;
	}

	public void setTeamb_pic(String teamb_pic) {
		this.teamb_pic = teamb_pic;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getCompetition_name() {
		return competition_name;
	}

	public void setCompetition_name(String competition_name) {
		this.competition_name = competition_name;
	}

	public String getCompetition_pic() {
		return competition_pic;
	}

	public void setCompetition_pic(String competition_pic) {
		this.competition_pic = competition_pic;
	}
}
