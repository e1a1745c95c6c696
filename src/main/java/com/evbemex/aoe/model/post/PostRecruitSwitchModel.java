/*
 * Request to switch a club's recruit setting; getParams returns club_id, recruit, token and
 * device_id pairs, in that order.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostRecruitSwitchModel {

    public String apptoken;
    public String device_id;
    public String club_id;
    public String recruit;

    public List<OkHttpClientManager.Param> getParams() {

        List<OkHttpClientManager.Param> paramList = new ArrayList<>();
        paramList.add(new OkHttpClientManager.Param("club_id", club_id));
        paramList.add(new OkHttpClientManager.Param("recruit", recruit));
        // The apptoken field goes out under the key token, so the field name and the sent name
        // differ.
        paramList.add(new OkHttpClientManager.Param("token", apptoken));
        paramList.add(new OkHttpClientManager.Param("device_id", device_id));

        return paramList;
    }
}
