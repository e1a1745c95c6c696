// Stand-in for ShareSDK's WeChat platform: signs in only the account named by the system
// properties aoe.stub.wechat.unionid (user id) and aoe.stub.wechat.nickname (user name).
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String idProperty() {
        return "aoe.stub.wechat.unionid";
    }

    @Override
    protected String nameProperty() {
        return "aoe.stub.wechat.nickname";
    }
}
