/*
 * Holds a login token string and the int haveinfo flag.
 */
package com.evbemex.aoe.model.json.bean;

/**
 * 响应授权登陆的数据
 */

public class ResLoginBean {

    public String token;

    //0 完善信息 ，1 跳主页面
    public int haveinfo;


}
