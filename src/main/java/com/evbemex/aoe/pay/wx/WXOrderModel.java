package com.evbemex.aoe.pay.wx;

/**
 * Each field is copied one to one into the SDK pay request by WXPayUtil.payOrder.
 */
public class WXOrderModel {
    public String appid;          //公众账号appid
    public String nonceStr;       //随机字符串
    public String prepayId;       //预支付交易会话ID
    public String sign;           //签名
    public String packageStr;     //package字段
    public String partnerId;      //商户号
    public String timeStamp;      //时间戳
    public String appdata;        //扩展数据
}
