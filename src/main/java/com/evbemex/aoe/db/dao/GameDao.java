/*
 * Works on the stored game rows: the full list, the two halves split by is_mine, replacement of
 * the whole list, and reading or upserting one row by id.
 */
package com.evbemex.aoe.db.dao;

import com.evbemex.aoe.db.model.GameModel;

import java.util.List;

/**
 * Local store of the game list that the server sends.
 */
public interface GameDao {
	public List<GameModel> getGameList();

	public List<GameModel> getMyGameList();

	public List<GameModel> getOtherGameList();

	public void updateGameList(List<GameModel> list);

	public GameModel queryModel(int id);

	public void updateGameModel(GameModel model);
}
