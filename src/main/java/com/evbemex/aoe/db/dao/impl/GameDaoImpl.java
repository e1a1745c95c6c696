/*
 * GameDao backed by ORMLite. Every method catches the database error, prints it and carries on, so
 * getGameList and queryModel return null on failure and the write methods fail without telling the
 * caller. getMyGameList and getOtherGameList read the full table and split it in memory on
 * is_mine.
 */
package com.evbemex.aoe.db.dao.impl;

import com.j256.ormlite.dao.Dao;
import com.evbemex.aoe.db.AOEDBHelper;
import com.evbemex.aoe.db.dao.GameDao;
import com.evbemex.aoe.db.model.GameModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.androidannotations.annotations.EBean;
import org.androidannotations.ormlite.annotations.OrmLiteDao;

@EBean
public class GameDaoImpl implements GameDao {
	@OrmLiteDao(helper = AOEDBHelper.class)
	Dao<GameModel, Integer> dao;

	@Override
	public List<GameModel> getGameList() {
		List<GameModel> list = null;
		try {
			list = dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public List<GameModel> getMyGameList() {
		List<GameModel> list = new ArrayList<>();
		List<GameModel> all = getGameList();
		// If the read failed, getGameList returns null and this method returns an empty list
		// instead.
		if (all != null) {
			for (GameModel model : all) {
				// Only the exact string "1" counts as mine. "0" and null both go to
				// getOtherGameList, so the two lists together hold every row: rows with is_mine
				// "1", "0" and null give one mine and two others.
				if ("1".equals(model.is_mine)) {
					list.add(model);
				}
			}
		}
		return list;
	}

	@Override
	public List<GameModel> getOtherGameList() {
		List<GameModel> list = new ArrayList<>();
		List<GameModel> all = getGameList();
		if (all != null) {
			for (GameModel model : all) {
				if (!"1".equals(model.is_mine)) {
					list.add(model);
				}
			}
		}
		return list;
	}

	/**
	 * Replaces every stored game with the given list, in one transaction.
	 */
	@Override
	public void updateGameList(final List<GameModel> list) {
		try {
			// Deletes every row, then inserts the given list inside callBatchTasks. A null list
			// leaves the table empty, and an exception thrown in the batch is only printed.
			dao.callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					dao.deleteBuilder().delete();
					if (list != null) {
						for (GameModel model : list) {
							// createOrUpdate rather than create, so two entries with the same
							// int_id end as one row holding the later entry's values.
							dao.createOrUpdate(model);
						}
					}
					return null;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public GameModel queryModel(int id) {
		GameModel model = null;
		try {
			model = dao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return model;
	}

	@Override
	public void updateGameModel(GameModel model) {
		try {
			dao.createOrUpdate(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
