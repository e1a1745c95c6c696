/*
 * Old API reply for join applications: the envelope's data holds a JsonNewsList, which wraps one
 * page of JsonNews entries along with the page number and total. Both paging values are kept as
 * strings, so a caller comparing them or doing arithmetic on them must parse them first. Every
 * level is read-only through getters.
 */
package com.evbemex.aoe.model.json;

import java.util.List;

/**
 * 入队申请列表返回(旧接口)
 */
public class JsonNewsModel {

    private String code;
    private String info;
    private JsonNewsList data;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public JsonNewsList getData() {
        return data;
    }

    /**
     * Static nested, so it can be created without an outer JsonNewsModel instance, as can JsonNews
     * inside it.
     */
    public static class JsonNewsList {
        private List<JsonNews> list;
        private String currentPage;
        private String total;

        public List<JsonNews> getList() {
            return list;
        }

        public String getCurrentPage() {
            return currentPage;
        }

        public String getTotal() {
            return total;
        }

        public static class JsonNews {
            private int id;
            private String avatar;
            private String nickname;
            private String description;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
