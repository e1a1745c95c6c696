/*
 * Reads and upserts the stored user rows by user id, clears them, and changes one user's image
 * url.
 */
package com.evbemex.aoe.db.dao;

import com.evbemex.aoe.model.json.bean.UserInfoBean;

/**
 * Local store of the signed-in user's record.
 */
public interface UserDao {
	public UserInfoBean queryUser(int userId);

	public void updateUser(UserInfoBean bean);

	public void clearUser();

	public void crateUser(UserInfoBean bean);

	public void updateUserImg(int userId, String img);
}
