/*
 * Generic push message envelope that pairs an int type code with a payload whose class is the type
 * parameter ModelT.
 */
package com.evbemex.aoe.model.json.bean.notify;

/**
 * 推送消息基础模板
 */
public class BaseNotifyModel<ModelT> {

    public int type;
    public ModelT data;
}
