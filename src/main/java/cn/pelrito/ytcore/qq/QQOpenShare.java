/*
 * Shares content to QQ or Qzone through the Tencent SDK. The constructor uses the flag to pick an
 * SDK instance and a platform. shareToQQ and shareToQzone turn the ShareData fields into a Bundle
 * whose keys depend on the share type, then pass it to the SDK. The inner listener relays each SDK
 * result to the YtShareListener, tagged with the platform chosen at construction. The share
 * methods rely on mTencent, appName and platform, which init sets during construction.
 */
package cn.pelrito.ytcore.qq;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.pelrito.ytcore.YtShareListener;
import cn.pelrito.ytcore.data.BaseShare;
import cn.pelrito.ytcore.data.ShareData;
import cn.pelrito.ytcore.data.YtPlatform;
import cn.pelrito.ytcore.util.YtLog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * QQ, QQzone分享实现
 */
public class QQOpenShare extends BaseShare {

	/**
	 * Assigned in init only when the flag is exactly "QQ" or "Qzone"; any other flag leaves it
	 * null.
	 */
	private Tencent mTencent;
	private String flag;
	/**
	 * The application's label from the package manager, sent as "appName" in every share bundle.
	 */
	private String appName;
	/**
	 * Passed to every listener callback and used for the channel id on success.
	 */
	private YtPlatform platform;

	public QQOpenShare(Activity activity, String flag,
			YtShareListener listener, ShareData data) {
		super(activity, data, listener);
		this.flag = flag;
		init(activity);
	}

	private void init(Activity activity) {
		ApplicationInfo appInfo = null;
		try {
			appInfo = activity.getPackageManager().getApplicationInfo(
					activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The label is looked up from the ApplicationInfo fetched just above.
		appName = (String) activity.getPackageManager()
				.getApplicationLabel(appInfo);

		// Calling equals on the literal means a null flag matches neither branch, so mTencent and
		// platform both stay null.
		if ("QQ".equals(flag)) {
			mTencent = Tencent.createInstance(YtPlatform.PLATFORM_QQ.getAppId(), activity);
			platform = YtPlatform.PLATFORM_QQ;
		} else if ("Qzone".equals(flag)) {
			mTencent = Tencent.createInstance(YtPlatform.PLATFORM_QZONE.getAppId(),
					activity);
			platform = YtPlatform.PLATFORM_QZONE;
		}
	}

	/**
	 * QQ分享
	 */
	public void shareToQQ() {
		// With no share data nothing is sent and no listener callback fires.
		if (shareData != null) {
			final Bundle params = new Bundle();
			// share types: 0 web, 1 picture, 2 app, 3 music
			if (shareData.getShareType() == 0) {
				params.putInt("req_type", 1);
				params.putString("targetUrl",
						shareData.getTargetUrl());
				YtLog.w("shareToQQ", shareData.getTargetUrl());
				// A local image path wins over a remote URL; when both are null, the bundle has no
				// image key.
				if (shareData.getImagePath() != null)
					params.putString("imageLocalUrl",
							shareData.getImagePath());
				else if (shareData.getImageUrl() != null)
					params.putString("imageUrl",
							shareData.getImageUrl());
				params.putString("appName", appName);
				params.putString("title", shareData.getTitle());
				params.putString("summary",
						shareData.getText());
				params.putInt("cflag", 0);
			} else if (shareData.getShareType() == 1) {
				// A picture share sends only the image and the app name, with no title, summary or
				// target URL.
				params.putInt("req_type", 5);
				if (shareData.getImagePath() != null)
					params.putString("imageLocalUrl",
							shareData.getImagePath());
				else if (shareData.getImageUrl() != null)
					params.putString("imageUrl",
							shareData.getImageUrl());
				params.putString("appName", appName);
			} else if (shareData.getShareType() == 2) {
				// An app share (type 2) builds the same keys and values as a web share (type 0).
				params.putInt("req_type", 1);
				params.putString("targetUrl",
						shareData.getTargetUrl());
				if (shareData.getImagePath() != null)
					params.putString("imageLocalUrl",
							shareData.getImagePath());
				else if (shareData.getImageUrl() != null)
					params.putString("imageUrl",
							shareData.getImageUrl());
				params.putString("appName", appName);
				params.putString("title", shareData.getTitle());
				params.putString("summary",
						shareData.getText());
				params.putInt("cflag", 0);
			} else if (shareData.getShareType() == 3) {
				// A music share adds "audio_url" to the web-share keys.
				params.putInt("req_type", 2);
				params.putString("targetUrl",
						shareData.getTargetUrl());
				if (shareData.getImagePath() != null)
					params.putString("imageLocalUrl",
							shareData.getImagePath());
				else if (shareData.getImageUrl() != null)
					params.putString("imageUrl",
							shareData.getImageUrl());
				params.putString("audio_url",
						shareData.getMusicUrl());
				params.putString("appName", appName);
				params.putString("title", shareData.getTitle());
				params.putString("summary",
						shareData.getText());
				params.putInt("cflag", 0);
			}
			// A share type outside 0 to 3 reaches this call with an empty bundle; each call gets
			// its own listener.
			mTencent.shareToQQ(activity, params, new MyQQShareUIListener());
		}

	}

	/**
	 * Qzone分享
	 */
	public void shareToQzone() {
		if (shareData != null) {
			final Bundle params = new Bundle();
			if (shareData.getShareType() == 0) {
				if (shareData.getShareType() == 0) {
					params.putInt("req_type", 1);
					params.putString("title",
							shareData.getTitle());
					params.putString("summary",
							shareData.getText());
					params.putString("targetUrl",
							shareData.getTargetUrl());
					params.putString("appName", appName);
					// Qzone takes images as a string list under "imageUrl"; here the remote URL is
					// preferred, and the list is empty when neither image is set.
					ArrayList<String> imgs = new ArrayList<String>();
					if (shareData.getImageUrl() != null) {
						imgs.add(shareData.getImageUrl());
					} else if (shareData.getImagePath() != null) {
						imgs.add(shareData.getImagePath());
					}
					params.putStringArrayList("imageUrl",
							imgs);
				}
			} else if (shareData.getShareType() == 1) {
				// On Qzone, a picture share uses the same request type as a web share but omits
				// the summary.
				params.putInt("req_type", 1);
				params.putString("title",
						shareData.getTitle());
				params.putString("targetUrl",
						shareData.getTargetUrl());
				ArrayList<String> imgs = new ArrayList<String>();
				if (shareData.getImageUrl() != null) {
					imgs.add(shareData.getImageUrl());
				} else if (shareData.getImagePath() != null) {
					imgs.add(shareData.getImagePath());
				}
				params.putStringArrayList("imageUrl",
						imgs);
				params.putString("appName", appName);
			} else if (shareData.getShareType() == 2) {
				params.putInt("req_type", 1);
				params.putString("title",
						shareData.getTitle());
				params.putString("summary",
						shareData.getText());
				params.putString("targetUrl",
						shareData.getTargetUrl());
				params.putString("appName", appName);
				ArrayList<String> imgs = new ArrayList<String>();
				// Unlike types 0 and 1, this branch puts the local path before the remote URL.
				if (shareData.getImagePath() != null) {
					imgs.add(shareData.getImagePath());
				} else if (shareData.getImageUrl() != null) {
					imgs.add(shareData.getImageUrl());
				}
				params.putStringArrayList("imageUrl",
						imgs);
			}
			// As in shareToQQ, an unmatched share type sends an empty bundle.
			mTencent.shareToQzone(activity, params, new MyQQShareUIListener());
		}
	}

	/**
	 * An inner class, so it reads the enclosing share's listener, platform and shareData when each
	 * callback fires.
	 */
	class MyQQShareUIListener implements IUiListener {

		@Override
		public void onCancel() {
			if (listener != null)
				listener.onCancel(platform);
		}

		@Override
		public void onComplete(Object arg) {
			// The share point is recorded before onSuccess, and it is recorded even when no
			// listener is set; it passes the platform's channel id and the negated isAppShare
			// flag.
			YtShareListener.sharePoint(activity,
					platform.getChannleId(), !shareData.isAppShare());
			if (listener != null)
				listener.onSuccess(platform, arg.toString());
		}

		@Override
		public void onError(UiError arg) {
			// Only the error message from the SDK is forwarded, not the rest of the UiError.
			if (listener != null)
				listener.onError(platform, arg.errorMessage);
		}
	}
}
