/*
 * Join request that holds token, device id, gamer id and realgameid.
 */
package com.evbemex.aoe.model.post.bean;

public class PostJoinCompetitionBean {

    public String token;
    public String device_id;
    public String gamer_id;
    public String realgameid;

    /**
     * Places realgameid at the end of the request path, so set it before calling this method.
     */
    public String getURL(){
        // A null realgameid makes the path end with the text null.
        return "http://live.backend.example/match/joinMatch/match_id/" + realgameid;
    }

    @Override
    public String toString() {
        return "PostJoinCompetitionBean{" +
                "token='" + token + '\'' +
                ", device_id='" + device_id + '\'' +
                ", gamer_id='" + gamer_id + '\'' +
                ", realgameid='" + realgameid + '\'' +
                '}';
    }
}
