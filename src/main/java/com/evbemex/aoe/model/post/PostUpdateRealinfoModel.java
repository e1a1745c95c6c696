/*
 * Gathers the session token, device id and five personal detail fields and maps each one to a
 * parameter of the same name, except apptoken, which is sent as token.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostUpdateRealinfoModel {
    public String apptoken;
    public String device_id;

    public String realname;
    public String phone;
    public String qq;
    public String identity;
    public String school;

    public List<OkHttpClientManager.Param> getParams(){
        List<OkHttpClientManager.Param> params = new ArrayList<OkHttpClientManager.Param>();
        // The field order here sets the order of the parameters in the list.
        params.add(new OkHttpClientManager.Param("token",apptoken));
        params.add(new OkHttpClientManager.Param("device_id",device_id));
        params.add(new OkHttpClientManager.Param("realname",realname));
        params.add(new OkHttpClientManager.Param("phone",phone));
        params.add(new OkHttpClientManager.Param("qq",qq));
        params.add(new OkHttpClientManager.Param("identity",identity));
        params.add(new OkHttpClientManager.Param("school",school));

        return  params;
    }
}
