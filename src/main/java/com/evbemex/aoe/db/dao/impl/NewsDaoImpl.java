/*
 * Reads notifications through ORMLite. queryNewsList selects the rows whose user_id column equals
 * the given id, and returns null instead of a list when the query throws.
 */
package com.evbemex.aoe.db.dao.impl;

import com.j256.ormlite.dao.Dao;
import com.evbemex.aoe.db.AOEDBHelper;
import com.evbemex.aoe.db.dao.NewsDao;
import com.evbemex.aoe.db.model.NewsModel;

import java.sql.SQLException;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.ormlite.annotations.OrmLiteDao;

@EBean
public class NewsDaoImpl implements NewsDao {
	@OrmLiteDao(helper = AOEDBHelper.class)
	Dao<NewsModel, Integer> dao;

	@Override
	public List<NewsModel> queryNewsList(int userId) {
		List<NewsModel> list = null;
		try {
			// The column name comes from NewsModel.USER_ID, the same constant the user_id field's
			// annotation uses, so the query and the column always name the same thing.
			list = dao.queryForEq(NewsModel.USER_ID, userId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
}
