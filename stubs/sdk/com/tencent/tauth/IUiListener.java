// Stand-in for the QQ sign-in SDK's UI listener: the result of a sign-in or user-info request.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
