/*
 * Maps one game to an ORMLite table column by column. int_id is the primary key. Flags such as
 * is_mine and is_captain are strings, and GameDaoImpl compares is_mine against the exact string
 * "1".
 */
package com.evbemex.aoe.db.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * One game as the server lists it (game/gameAllList, game/gameList), also stored locally.
 * is_mine: "1" the user has a club in this game, "0" not, null when not signed in.
 */
public class GameModel {

    /**
     * Primary key; createOrUpdate in GameDaoImpl overwrites the row that has the same int_id.
     */
    @DatabaseField(id = true)
    public int int_id;
    @DatabaseField
    public String name;
    @DatabaseField
    public String img_url;
    @DatabaseField
    public String logo_url;
    @DatabaseField
    public String bg_img_url;
    @DatabaseField
    public String is_mine;
    /**
     * "1" captain of my_club_id, "0" not.
     */
    @DatabaseField
    public String is_captain;
    /**
     * Id of the user's club in this game, "-1" for none.
     */
    @DatabaseField
    public String my_club_id;
    @DatabaseField
    public int club_create_num;
    @DatabaseField
    public int club_create_max_num;
    @DatabaseField
    public int club_join_num;
    @DatabaseField
    public int club_join_max_num;
    @DatabaseField
    public int club_num_min;
    /**
     * 2 solo game, otherwise team.
     */
    @DatabaseField
    public int match_type;

    @Override
    public String toString() {
        // Prints only the id, name, membership fields and match_type, and leaves out the urls and
        // counts.
        return "GameModel{" +
                "int_id=" + int_id +
                ", name='" + name + '\'' +
                ", is_mine='" + is_mine + '\'' +
                ", is_captain='" + is_captain + '\'' +
                ", my_club_id='" + my_club_id + '\'' +
                ", match_type=" + match_type +
                '}';
    }
}
