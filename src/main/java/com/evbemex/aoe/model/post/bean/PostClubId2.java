/*
 * Club, season and game ids kept as strings; toString prints all three quoted, with null ones
 * shown as null.
 */
package com.evbemex.aoe.model.post.bean;

public class PostClubId2 {

    public String club_id;
    public String season_id;
    public String game_id;

    @Override
    public String toString() {
        return "PostClubId2{" +
                "club_id='" + club_id + '\'' +
                ", season_id='" + season_id + '\'' +
                ", game_id='" + game_id + '\'' +
                '}';
    }
}
