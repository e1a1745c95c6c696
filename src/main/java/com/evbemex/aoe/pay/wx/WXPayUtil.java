/*
 * Turns a WXOrderModel into a WeChat SDK PayReq and sends it through an IWXAPI built from the
 * package-visible context field. Any exception raised while building or sending the request is
 * logged and goes no further.
 */
package com.evbemex.aoe.pay.wx;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayUtil {

    Context context;

    private IWXAPI api;

    protected void payOrder(WXOrderModel model) {
        // A new IWXAPI is created on every call and stored in api, replacing any earlier one.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");//appid
        try {
            PayReq request = new PayReq();
            request.appId = model.appid;
            request.partnerId = model.partnerId;
            request.prepayId = model.prepayId;
            request.nonceStr = model.nonceStr;
            request.timeStamp = model.timeStamp;
            request.packageValue = model.packageStr;
            request.sign = model.sign;
            request.extData = model.appdata;  // optional
            api.sendReq(request);

        } catch (Exception e) {
            // After this log entry the method returns normally, and the caller receives no sign of
            // the failure.
            Log.e("PAY_GET", "返回错误" + e.getMessage());
        }

    }

}
