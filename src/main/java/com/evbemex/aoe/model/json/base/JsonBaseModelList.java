/*
 * Has the same shape as JsonBaseModel except that data is a List of ModelT; an unset list is null,
 * and toString prints it through the list's own toString.
 */
package com.evbemex.aoe.model.json.base;

import java.util.List;

/**
 * 列表data的理论jsonBean对象
 */

public class JsonBaseModelList<ModelT> {
    public boolean value;
    public String code;
    public String info;

    public List<ModelT> data;

    @Override
    public String toString() {
        return "JsonBaseModelList{" +
                "value=" + value +
                ", code='" + code + '\'' +
                ", info='" + info + '\'' +
                ", data=" + data +
                '}';
    }
}
