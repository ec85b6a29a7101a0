// Stand-in for the Tencent QQ open SDK's IUiListener (com.tencent.tauth), which Maven Central does not serve.
// Used by cn.pelrito.ytcore.qq.QQOpenShare (the share result callback).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
