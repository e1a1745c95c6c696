package com.evbemex.aoe.model.json;

/**
 * QQ用户数据
 */
public class QQUserData {

}
