/*
 * Old API reply for a page of events: data is a SaishiListData carrying the JsonSaishiData list,
 * the page and the total count, all read through getters.
 */
package com.evbemex.aoe.model.json;

import java.util.List;

/**
 * 赛事列表返回(旧接口)
 */
public class JsonSaishiModel {

    private String code;
    private String info;
    private SaishiListData data;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public SaishiListData getData() {
        return data;
    }

    public static class SaishiListData {
        private List<JsonSaishiData> list;
        /**
         * page is text while total is an int, so the two paging values need different handling by
         * a caller.
         */
        private String page;
        private int total;

        public List<JsonSaishiData> getList() {
            return list;
        }

        public String getPage() {
            return page;
        }

        public int getTotal() {
            return total;
        }
    }
}
