/*
 * Token and device id for a join check; getURL puts the given match id at the end of a fixed path.
 */
package com.evbemex.aoe.model.post.bean;

public class CheckJoinMatchBean {
    public String token;
    public String device_id;

    public String getURL(int match_id){
        return "http://live.backend.example/match/joinValidate/match_id/" + match_id;
    }
}
