/*
 * Reads the stored notification rows that belong to one user id.
 */
package com.evbemex.aoe.db.dao;

import com.evbemex.aoe.db.model.NewsModel;

import java.util.List;

/**
 * Local store of the notifications of a user.
 */
public interface NewsDao {
	public List<NewsModel> queryNewsList(int userId);
}
