/*
 * Gson target for a response with a code, an info message and a data block holding one page of
 * member records plus paging counts.
 */
package com.evbemex.aoe.model.json;

import java.util.List;

/**
 * 战队成员列表返回(旧接口)
 */
public class AnotherBaseModel {

    private String code;
    private String info;
    private MemberListData data;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public MemberListData getData() {
        return data;
    }

    /**
     * page stays a String while total and totalRows are ints; Gson leaves a missing numeric key at
     * 0.
     */
    public static class MemberListData {
        private List<JsonMemberData> list;
        private String page;
        private int total;
        private int totalRows;

        public List<JsonMemberData> getList() {
            return list;
        }

        public String getPage() {
            return page;
        }

        public int getTotal() {
            return total;
        }

        public int getTotalRows() {
            return totalRows;
        }
    }
}
