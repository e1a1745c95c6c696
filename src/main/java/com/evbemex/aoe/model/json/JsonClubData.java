/*
 * Carries one club record of the old API with a getter and setter for nearly every field, so it
 * can be built by hand as well as read from a reply. Counts and ids are split between int and
 * String fields as declared: a caller needing member_count or game_id as numbers has to parse the
 * text, while game_number and win_number are plain ints. Nothing is checked or converted on set.
 */
package com.evbemex.aoe.model.json;

/**
 * 战队(旧接口)
 */
public class JsonClubData {

    private int id;
    private String name;
    private String pic;
    /**
     * Holds an int; nothing in this class ties it to isCreator, which is set and read on its own.
     */
    private int creator;
    /**
     * Times here and in the fields below are kept as raw strings; no parsing or format check
     * happens in this class.
     */
    private String create_time;
    private String update_time;
    private String description;
    private String club_delete_time;
    private String ban_time;
    private String game_id;
    private String member_count;
    private String recruit;
    private String qqgroup;
    private int game_number;
    /**
     * win_number is stored apart from game_number, and nothing keeps it at or below game_number; a
     * caller computing a win ratio must allow for game_number being 0, e.g. 3 wins of 0 games.
     */
    private int win_number;
    private int isCreator;
    private String game_name;
    /**
     * rank has no setter, unlike the other fields here, so code building a JsonClubData by hand
     * cannot fill it.
     */
    private String rank;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getClub_delete_time() {
        return club_delete_time;
    }

    public void setClub_delete_time(String club_delete_time) {
        this.club_delete_time = club_delete_time;
    }

    public String getBan_time() {
        return ban_time;
    }

    public void setBan_time(String ban_time) {
        this.ban_time = ban_time;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getMember_count() {
        return member_count;
    }

    public void setMember_count(String member_count) {
        this.member_count = member_count;
    }

    public String getRecruit() {
        return recruit;
    }

    public void setRecruit(String recruit) {
        this.recruit = recruit;
    }

    public String getQqgroup() {
        return qqgroup;
    }

    public void setQqgroup(String qqgroup) {
        this.qqgroup = qqgroup;
    }

    public int getGame_number() {
        return game_number;
    }

    public void setGame_number(int game_number) {
        this.game_number = game_number;
    }

    public int getWin_number() {
        return win_number;
    }

    public void setWin_number(int win_number) {
        this.win_number = win_number;
    }

    public int getIsCreator() {
        return isCreator;
    }

    public void setIsCreator(int isCreator) {
        this.isCreator = isCreator;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getRank() {
        return rank;
    }
}
