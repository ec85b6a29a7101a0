// Stand-in for the Tencent QQ open SDK's UiError (com.tencent.tauth), which Maven Central does not serve.
// Used by cn.pelrito.ytcore.qq.QQOpenShare (reads errorMessage) and com.tencent.tauth.Tencent.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "UiError(" + errorCode + ", " + errorMessage + ", " + errorDetail + ")";
    }
}
