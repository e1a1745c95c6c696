/*
 * UserDao over UserInfoBean rows keyed by user id. A database error is printed and swallowed, so
 * queryUser returns null and the write methods change nothing when the call throws.
 */
package com.evbemex.aoe.db.dao.impl;

import com.j256.ormlite.dao.Dao;
import com.evbemex.aoe.db.AOEDBHelper;
import com.evbemex.aoe.db.dao.UserDao;
import com.evbemex.aoe.model.json.bean.UserInfoBean;

import java.sql.SQLException;

import org.androidannotations.annotations.EBean;
import org.androidannotations.ormlite.annotations.OrmLiteDao;

@EBean
public class UserDaoImpl implements UserDao {
	@OrmLiteDao(helper = AOEDBHelper.class)
	Dao<UserInfoBean, Integer> dao;

	@Override
	public UserInfoBean queryUser(int userId) {
		UserInfoBean bean = null;
		try {
			bean = dao.queryForId(userId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return bean;
	}

	@Override
	public void updateUser(UserInfoBean bean) {
		try {
			// Makes the same createOrUpdate call as crateUser, so both insert a new row or
			// overwrite the row with the same id.
			dao.createOrUpdate(bean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void clearUser() {
		try {
			// Deletes every user row, not only one user's.
			dao.deleteBuilder().delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void crateUser(UserInfoBean bean) {
		try {
			dao.createOrUpdate(bean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateUserImg(int userId, String img) {
		try {
			// Reads the row first and writes it back whole with the new img_url; an unknown userId
			// changes nothing.
			UserInfoBean bean = dao.queryForId(userId);
			if (bean != null) {
				bean.img_url = img;
				dao.update(bean);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
