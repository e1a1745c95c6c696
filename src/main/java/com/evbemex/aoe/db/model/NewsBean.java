/*
 * Wraps a list of NewsModel rows; NewsBean is not one of the tables AOEDBHelper creates.
 */
package com.evbemex.aoe.db.model;

import java.util.List;

/**
 * data of notice/noticeAllList.
 */
public class NewsBean {
    public List<NewsModel> list;
}
