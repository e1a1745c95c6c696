/*
 * Holds the five query values for a match-list request, which getURL joins into one request path.
 */
package com.evbemex.aoe.model.get;

public class GetCompetitionListBean {
    //游戏id
    public String gameId;
    //比赛状态
    public String status;
    //比赛类型
    public String style;
    //页码
    public String page;
    //每页大小
    public String page_size;

    /**
     * Each field follows its key in a fixed order, so gameId 1, status 2, style 3, page 1 and
     * page_size 10 give a path ending /gameId/1/status/2/style/3/page/1/page_size/10, and a null
     * field appears as the text null.
     */
    public String getURL() {
        return "http://api.example/match/listMatch/gameId/" + gameId + "/status/" + status + "/style/" + style + "/page/" + page + "/page_size/" + page_size;
    }

    @Override
    public String toString() {
        return "GetCompetitionListBean{" +
                "gameId='" + gameId + '\'' +
                ", status='" + status + '\'' +
                ", style='" + style + '\'' +
                ", page='" + page + '\'' +
                ", page_size='" + page_size + '\'' +
                '}';
    }
}
