/*
 * Club list query with token, device id, name filter, game id and paging values, all strings.
 */
package com.evbemex.aoe.model.post.bean;

public class PostListClubBean {

    public String device_id;
    public String game_id;
    public String name;
    public String page;
    public String token;
    public String page_size;

    @Override
    public String toString() {
        return "PostListClubBean{" +
                "token='" + token + '\'' +
                ", device_id='" + device_id + '\'' +
                ", name='" + name + '\'' +
                ", game_id='" + game_id + '\'' +
                ", page='" + page + '\'' +
                ", page_size='" + page_size + '\'' +
                '}';
    }

    /**
     * Builds the query from game_id, page and page_size only; the name, token and device_id fields
     * are not included.
     */
    public String getUrl() {
        // The game id goes out under the key gameId, not game_id, and the values are appended
        // unencoded.
        return "http://test.backend.example//club/listClub?gameId=" + game_id + "&page=" + page + "&page_size=" + page_size;
    }
}
