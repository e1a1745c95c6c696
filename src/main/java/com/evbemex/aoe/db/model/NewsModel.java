/*
 * One stored notification row. int_id is its key, and user_id, named through the USER_ID constant,
 * is the column NewsDaoImpl filters on.
 */
package com.evbemex.aoe.db.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * One notification of notice/noticeAllList. is_read: 0 unread, 1 read/handled, 2 deleted;
 * team_result: 0 open, 1 agreed, 2 refused.
 */
public class NewsModel {
    /**
     * Used both by the column annotation below and by the queryForEq in NewsDaoImpl. Changing it
     * renames the column, and existing tables keep the old name because onUpgrade is empty.
     */
    public static final String USER_ID = "user_id";

    @DatabaseField(id = true)
    public int int_id;
    @DatabaseField
    public int is_read;
    @DatabaseField
    public int type;
    @DatabaseField
    public int team_result;
    @DatabaseField
    public int club_id;
    @DatabaseField
    public int user_club_id;
    @DatabaseField(columnName = USER_ID)
    public int user_id;
    @DatabaseField
    public int match_type;
    @DatabaseField
    public int is_backup;
    @DatabaseField
    public int match_id;
    @DatabaseField
    public int game_id;
    @DatabaseField
    public String match_name;
    @DatabaseField
    public String condition_backup;
    @DatabaseField
    public String message;
    @DatabaseField
    public String date_entered;
    @DatabaseField
    public String time;
}
