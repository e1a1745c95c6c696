/*
 * Phone number for an SMS request; getParams returns a one-element list that holds it under the
 * key phone.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostSendSMSModel {

    public String phone;


    public List<OkHttpClientManager.Param> getParams() {

        List<OkHttpClientManager.Param> paramList = new ArrayList<>();
        paramList.add(new OkHttpClientManager.Param("phone", phone));

        return paramList;
    }
}
