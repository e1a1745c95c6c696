/*
 * Holds one String field, img, which is null until set.
 */
package com.evbemex.aoe.model.json.bean;

/**
 * 上传图片返回
 */

public class ResPostImgBean {
    public String img;


}
