/*
 * Envelope with only a code and an info message, for replies that carry no data payload.
 */
package com.evbemex.aoe.model.json;

/**
 * 只带提示信息的返回(旧接口)
 */
public class JsonStringModel {

    private String code;
    private String info;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
