/*
 * Match id with page and page size as strings, with no token or device id; toString prints all
 * three.
 */
package com.evbemex.aoe.model.post.bean;

// 查询团队MatchBean
public class QueryTeamByMatchBean {

    public String match_id;
    public String page;
    public String page_size;

    @Override
    public String toString() {
        return "QueryTeamByMatchBean{" +
                "match_id='" + match_id + '\'' +
                ", page='" + page + '\'' +
                ", page_size='" + page_size + '\'' +
                '}';
    }
}
