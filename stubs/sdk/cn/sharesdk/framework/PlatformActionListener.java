// Stand-in for ShareSDK's platform action listener: the result of a platform action
// (here only the WeChat user-info sign-in) reported back to the app.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
