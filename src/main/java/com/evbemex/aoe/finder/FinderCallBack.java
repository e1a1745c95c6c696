/*
 * Callback contract: three methods, each receiving an int type and an Object payload.
 */
package com.evbemex.aoe.finder;

/**
 * 数据请求回调
 */
public interface FinderCallBack {

    void onFindDataCallBack(int type, Object obj);

    void onFailedCallBack(int type, Object obj);

    void onFinderFinishedCallBack(int type, Object obj);
}
