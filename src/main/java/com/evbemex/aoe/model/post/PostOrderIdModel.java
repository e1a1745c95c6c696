/*
 * Packs an order id with paging values into OkHttpClientManager parameters in a fixed order.
 */
package com.evbemex.aoe.model.post;

import com.evbemex.aoe.http.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

public class PostOrderIdModel {
    public String orderId;
    public String page;
    public String pageSize;

    public List<OkHttpClientManager.Param> getParams(){
        List<OkHttpClientManager.Param> params = new ArrayList<OkHttpClientManager.Param>();
        params.add(new OkHttpClientManager.Param("orderId",orderId));
        params.add(new OkHttpClientManager.Param("page",page));
        // This model sends the page size under the camel-case key pageSize, not the page_size key
        // used by other models here.
        params.add(new OkHttpClientManager.Param("pageSize",pageSize));

        return  params;
    }
}
