/*
 * Declares the operations that create, update, delete and list stored MyNotifyModel records.
 */
package com.evbemex.aoe.db.dao;

import com.evbemex.aoe.db.model.MyNotifyModel;

import java.util.List;

public interface NotifyDao {
	public void crateNews(MyNotifyModel model);

	public void updateRead(MyNotifyModel model);

	public void deleteNews(MyNotifyModel model);

	public List<MyNotifyModel> queryNewsList();

}
