/*
 * Pairs a user id with the session token and device id and turns them into OkHttpClientManager
 * parameters.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostUidModel {
    public String uid;
    public String apptoken;
    public String device_id;

    public List<OkHttpClientManager.Param> getParams(){
        List<OkHttpClientManager.Param> params = new ArrayList<OkHttpClientManager.Param>();
        // uid comes first, then the session pair sent as token and device_id.
        params.add(new OkHttpClientManager.Param("uid",uid));
        params.add(new OkHttpClientManager.Param("token",apptoken));
        params.add(new OkHttpClientManager.Param("device_id",device_id));

        return  params;
    }
}
