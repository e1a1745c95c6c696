// Stand-in for ShareSDK's QQ platform: the app uses only its name, as a share target (QQ sign-in
// goes through the com.tencent.tauth stand-in).
package cn.sharesdk.tencent.qq;

/**
 * Only the NAME constant; ShareSDK's QQ is a full Platform.
 */
public class QQ {

    public static final String NAME = "QQ";
}
