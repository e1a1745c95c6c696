/*
 * Token and device id used to ask for the user's own info; getParams wraps both as form pairs and
 * toString prints both quoted.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostSelfInfoModel {

    public String token;
    public String device_id;

    public List<OkHttpClientManager.Param> getParams() {

        List<OkHttpClientManager.Param> paramList = new ArrayList<>();
        // Each call returns a new list in the order token, then device_id.
        paramList.add(new OkHttpClientManager.Param("token", token));
        paramList.add(new OkHttpClientManager.Param("device_id", device_id));

        return paramList;
    }

    @Override
    public String toString() {
        return "PostSelfInfoModel{" +
                "token='" + token + '\'' +
                ", device_id='" + device_id + '\'' +
                '}';
    }
}
