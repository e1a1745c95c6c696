/*
 * Profile update request: string fields for identity, contact and school data plus token and
 * device id. getParams turns them into an ordered list of form pairs. Every field is added even
 * when it is null, so the list always has eleven entries.
 */
package com.evbemex.aoe.model.post.bean;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostUpdateUserBean {

    public String token;
    public String device_id;
    public String name;
    public String sex;
    public String remark;
    public String full_name;
    public String phone;
    public String qq_number;
    public String idcard;
    public String school_id;
    public String school_name;

    public List<OkHttpClientManager.Param> getParams() {

        // Built fresh on each call from the current field values, so later changes to the fields
        // are not reflected in a list that was already returned.
        List<OkHttpClientManager.Param> paramList = new ArrayList<>();
        paramList.add(new OkHttpClientManager.Param("token", token));
        paramList.add(new OkHttpClientManager.Param("device_id", device_id));
        paramList.add(new OkHttpClientManager.Param("name", name));
        paramList.add(new OkHttpClientManager.Param("sex", sex));
        paramList.add(new OkHttpClientManager.Param("remark", remark));
        paramList.add(new OkHttpClientManager.Param("full_name", full_name));
        paramList.add(new OkHttpClientManager.Param("phone", phone));
        // The qq_number field is sent under the shorter key qq; all other keys match their field
        // names.
        paramList.add(new OkHttpClientManager.Param("qq", qq_number));
        paramList.add(new OkHttpClientManager.Param("idcard", idcard));
        paramList.add(new OkHttpClientManager.Param("school_id", school_id));
        paramList.add(new OkHttpClientManager.Param("school_name", school_name));

        return paramList;
    }
}
