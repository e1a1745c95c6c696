/*
 * Wraps a list typed as the db package's GameModel, so parsed games arrive as that model type with
 * no conversion step here.
 */
package com.evbemex.aoe.model.json.bean;

import com.evbemex.aoe.db.model.GameModel;
import java.util.List;

/**
 * 游戏列表
 * <p>
 * data of game/gameAllList and game/gameList: every game, with the user's club state in it
 * when a token is sent.
 */
public class ResGameInfoBean {

    private List<GameModel> list;

    public List<GameModel> getList() {
        return list;
    }
}
