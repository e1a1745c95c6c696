/*
 * Collects the session token, device id and paging values for a competition list request and turns
 * them into OkHttpClientManager parameters.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostMyCompetitionModel {
    public String apptoken;
    public String device_id;
    public String page;
    public String page_size;

    public List<OkHttpClientManager.Param> getParams(){
        List<OkHttpClientManager.Param> params = new ArrayList<OkHttpClientManager.Param>();
        // The apptoken field is sent under the key token, not apptoken.
        params.add(new OkHttpClientManager.Param("token",apptoken));
        params.add(new OkHttpClientManager.Param("device_id",device_id));
        params.add(new OkHttpClientManager.Param("page",page));
        params.add(new OkHttpClientManager.Param("page_size",page_size));

        return  params;
    }
}
