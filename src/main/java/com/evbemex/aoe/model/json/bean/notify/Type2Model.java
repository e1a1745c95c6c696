/*
 * Holds a match notification payload with match, game and schedule fields, all public and set
 * directly by callers or a JSON reader.
 */
package com.evbemex.aoe.model.json.bean.notify;

public class Type2Model {

    public int match_id;
    public String match_name;
    public int game_id;
    public String start_date;
    public int is_bool_backup;
    public int type;
    public String fixture;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and int fields are not; a null string prints
        // as the text null, for example fixture='null'.
        return "Type2Model{" +
                "match_id=" + match_id +
                ", match_name='" + match_name + '\'' +
                ", game_id=" + game_id +
                ", start_date='" + start_date + '\'' +
                ", is_bool_backup=" + is_bool_backup +
                ", type=" + type +
                ", fixture='" + fixture + '\'' +
                '}';
    }
}
