/*
 * Read-only game entry of the old API: an int id with a name and a picture string, exposed through
 * getters only.
 */
package com.evbemex.aoe.model.json;

/**
 * 游戏(旧接口)
 */
public class JsonGameData {

    private int id;
    private String name;
    private String pic;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
