/*
 * Read-only holder for an old API reply: getters expose the status code, the message text and the
 * nested JsonBaseData, and no setter exists.
 */
package com.evbemex.aoe.model.json;

/**
 * 旧接口返回基类
 * <p>
 * Old API envelope: code, info and a JsonBaseData payload.
 */
public class JsonBaseModel {

    private String code;
    private String info;
    private JsonBaseData data;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public JsonBaseData getData() {
        return data;
    }
}
