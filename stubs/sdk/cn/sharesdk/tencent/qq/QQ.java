// Stand-in for ShareSDK's QQ platform: the app uses only its name as a share target
// (QQ sign-in goes through the com.tencent.tauth stand-in).
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String idProperty() {
        return null;
    }

    @Override
    protected String nameProperty() {
        return null;
    }
}
