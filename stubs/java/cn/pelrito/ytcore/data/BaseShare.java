// Stand-in for the YouTui share SDK base's share base class (cn.pelrito.ytcore.data), which no Maven
// repository serves. Used by cn.pelrito.ytcore.qq.QQOpenShare (extends it; reads activity, shareData, listener).
package cn.pelrito.ytcore.data;

import android.app.Activity;

import cn.pelrito.ytcore.YtShareListener;

public abstract class BaseShare {
    protected Activity activity;
    protected ShareData shareData;
    protected YtShareListener listener;

    public BaseShare(Activity activity, ShareData shareData, YtShareListener listener) {
        this.activity = activity;
        this.shareData = shareData;
        this.listener = listener;
    }
}
