/*
 * Wraps a response: a boolean value, a code and an info string around one data payload whose type
 * is ModelT; toString prints all four.
 */
package com.evbemex.aoe.model.json.base;

/**
 * Jsonmodel理论模型基类
 */

public class JsonBaseModel<ModelT> {
    public boolean value;
    public String code;
    public String info;

    public ModelT data;

    @Override
    public String toString() {
        return "JsonBaseModel{" +
                "value=" + value +
                ", code='" + code + '\'' +
                ", info='" + info + '\'' +
                ", data=" + data +
                '}';
    }
}
