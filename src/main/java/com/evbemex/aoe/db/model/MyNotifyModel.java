/*
 * Maps a notification row to a database table through ORMLite. Each public field is a column named
 * by the matching string constant, and the database generates id.
 */
package com.evbemex.aoe.db.model;

import com.j256.ormlite.field.DatabaseField;

public class MyNotifyModel {
	/**
	 * Code that builds queries can use these constants as column names instead of repeating the
	 * literals.
	 */
	public static final String ID = "id";
	public static final String TYPE = "type";
	public static final String DATA = "data";
	public static final String TEAM_RESULT = "teamResult";
	public static final String IS_READ = "isRead";


	public static final String MSG = "msg";

	/**
	 * Generated by the database on insert. It stays 0 on a new object until dao.create fills it
	 * in.
	 */
	@DatabaseField(columnName = ID, generatedId = true)
	public int id;

	@DatabaseField(columnName = TYPE)
	public int type;

	@DatabaseField(columnName = DATA)
	public String data;

	@DatabaseField(columnName = TEAM_RESULT,defaultValue = "0")
	public int teamResult;

	@DatabaseField(columnName = IS_READ,defaultValue = "0")
	public int isRead;


	@DatabaseField(columnName = MSG,defaultValue = "")
	public String msg;

	/**
	 * Leaves teamResult out of the text even though it is a stored column.
	 */
	@Override
	public String toString() {
		return "MyNotifyModel{" +
				"id=" + id +
				", type=" + type +
				", data='" + data + '\'' +
				", isRead=" + isRead +
				", msg=" + msg +
				'}';
	}
}
