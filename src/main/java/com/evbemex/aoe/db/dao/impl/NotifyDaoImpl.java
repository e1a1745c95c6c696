/*
 * Implements NotifyDao on top of an ORMLite Dao keyed by the Integer id column. The dao field is
 * filled in from AOEDBHelper through the @OrmLiteDao annotation, so each method assumes it is
 * already set.
 */
package com.evbemex.aoe.db.dao.impl;

import com.j256.ormlite.dao.Dao;
import com.evbemex.aoe.db.AOEDBHelper;
import com.evbemex.aoe.db.dao.NotifyDao;
import com.evbemex.aoe.db.model.MyNotifyModel;

import java.sql.SQLException;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.ormlite.annotations.OrmLiteDao;

@EBean
public class NotifyDaoImpl implements NotifyDao {
	/**
	 * Not assigned in this class; NotifyDaoImpl_.init_ sets it. An instance should therefore come
	 * from NotifyDaoImpl_.getInstance_ rather than plain construction.
	 */
	@OrmLiteDao(helper = AOEDBHelper.class)
	Dao<MyNotifyModel,Integer> dao;

	@Override
	public void crateNews(MyNotifyModel model) {
		try {
			dao.create(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateRead(MyNotifyModel model) {
		try {
			dao.update(model);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deleteNews(MyNotifyModel model) {

	}

	@Override
	public List<MyNotifyModel> queryNewsList() {
		// Starts as null and stays null if the query throws, so callers must handle null as well
		// as an empty list.
		List<MyNotifyModel> list = null;
		try {
			// A query builder with no conditions returns every row in the table.
			list = dao.queryBuilder().query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
}
