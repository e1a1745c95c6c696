/*
 * Version reply holding only a code and a JsonVersionData payload; unlike the other envelopes it
 * has no info message.
 */
package com.evbemex.aoe.model.json;

/**
 * 版本信息返回
 * <p>
 * code "100000" = success.
 */
public class JsonVersionModel {

    private String code;
    private JsonVersionData data;

    public String getCode() {
        return code;
    }

    public JsonVersionData getData() {
        return data;
    }
}
