/*
 * Holds a shorter match notification payload made of match id, match name and game id; toString
 * prints all three and quotes only match_name.
 */
package com.evbemex.aoe.model.json.bean.notify;

public class Type3Model {

    public int match_id;
    public String match_name;
    public int game_id;

    @Override
    public String toString() {
        return "Type3Model{" +
                "match_id=" + match_id +
                ", match_name='" + match_name + '\'' +
                ", game_id=" + game_id +
                '}';
    }
}
