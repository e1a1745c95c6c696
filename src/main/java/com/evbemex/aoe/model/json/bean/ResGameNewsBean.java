/*
 * Holds one page of news as current_page, total and a list of DataBean items, each a read-only
 * title, image, link and summary. Paging values are ints, so a caller can compare them without
 * parsing; nothing here relates total to the size of the data list.
 */
package com.evbemex.aoe.model.json.bean;

import java.util.List;

/**
 * 游戏资讯
 * <p>
 * data of news/listNews: one page of news of a game.
 */
public class ResGameNewsBean {

    private int current_page;
    private int total;
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * url is the article page; content its summary.
     */
    public static class DataBean {
        private String title;
        private String img_url;
        private String url;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getUrl() {
            return url;
        }

        public String getContent() {
            return content;
        }
    }
}
