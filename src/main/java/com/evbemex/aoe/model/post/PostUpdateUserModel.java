/*
 * Gathers the session token, device id, the profile fields nickname, sex and description, and the
 * same five personal detail fields that PostUpdateRealinfoModel sends. Each field becomes one
 * parameter, in declaration order.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostUpdateUserModel {
    public String  apptoken;
    public String  device_id;
    public String  nickname;
    public String  sex;
    public String  description;
    public String realname;
    public String phone;
    public String qq;
    public String identity;
    public String school;

    public List<OkHttpClientManager.Param> getParams(){
        List<OkHttpClientManager.Param> params = new ArrayList<OkHttpClientManager.Param>();
        // apptoken is sent as token, and every other key matches its field name.
        params.add(new OkHttpClientManager.Param("token",apptoken));
        params.add(new OkHttpClientManager.Param("device_id",device_id));
        // A field left null is still added as a parameter, so the list always has ten entries.
        params.add(new OkHttpClientManager.Param("nickname",nickname));
        params.add(new OkHttpClientManager.Param("sex",sex));
        params.add(new OkHttpClientManager.Param("description",description));
        params.add(new OkHttpClientManager.Param("realname",realname));
        params.add(new OkHttpClientManager.Param("phone",phone));
        params.add(new OkHttpClientManager.Param("qq",qq));
        params.add(new OkHttpClientManager.Param("identity",identity));
        params.add(new OkHttpClientManager.Param("school",school));

        return  params;
    }
}
