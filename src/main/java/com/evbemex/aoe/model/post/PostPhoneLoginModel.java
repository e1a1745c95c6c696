/*
 * Phone login request whose getParams builds a new list of phone, device_id and code pairs, in
 * that order.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostPhoneLoginModel {

    public String phone;
    public String device_id;
    public String code;

    // 渠道号和设备类型
    public String channel_id;
    public String device_type;

    public List<OkHttpClientManager.Param> getParams() {

        // A fresh list on each call, so a caller can add entries without changing what later calls
        // return.
        List<OkHttpClientManager.Param> paramList = new ArrayList<>();
        paramList.add(new OkHttpClientManager.Param("phone", phone));
        paramList.add(new OkHttpClientManager.Param("device_id", device_id));
        paramList.add(new OkHttpClientManager.Param("code", code));

        return paramList;
    }
}
