/*
 * Carries only the session token and device id and turns them into the two parameters that
 * identify the caller.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostTokenIdModel {

    public String apptoken;
    public String device_id;

    public List<OkHttpClientManager.Param> getParams(){
        List<OkHttpClientManager.Param> params = new ArrayList<OkHttpClientManager.Param>();
        // apptoken is sent under the key token.
        params.add(new OkHttpClientManager.Param("token",apptoken));
        params.add(new OkHttpClientManager.Param("device_id",device_id));

        return  params;
    }

}
