/*
 * Turns RongIM push notifications into system notifications and app launches. For
 * SYSTEM-conversation pushes, PushBeanBiz parses the push data into a PushBean, stored under
 * "PUSH_BEAN". Other pushes store the PushNotificationMessage itself under "MESSAGE_BEAN". In both
 * cases the bundle rides under "BUNDLE_EXTRA" on the app's launch intent. That intent is started
 * directly on click, or wrapped in a PendingIntent for a posted notification.
 */
package com.zennomex.hrms.im.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.zennomex.hrms.R;
import com.zennomex.hrms.bean.PushBean;
import com.zennomex.hrms.bean.PushBeanBiz;
import com.zennomex.hrms.utils.Utils;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class NotificationReceiver extends PushMessageReceiver {

    /**
     * Created lazily on the first SYSTEM push and then reused by later callbacks on this receiver
     * instance.
     */
    private PushBeanBiz pushBeanBiz;

    /**
     * 收到通知的回调。
     *
     * @param context 上下文。
     * @param message 收到的通知。
     * @return 始终返回true。
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage
            message) {
        Log.e("OnNotificationArrived", "messageArrayed");
        // SYSTEM pushes show their own push content. All others get a fixed text through the
        // two-argument overload, whose int argument only selects that overload.
        if (message.getConversationType() == RongPushClient.ConversationType.SYSTEM) {
            Notification(message);
        } else {
            Notification(1, message);
        }
        return true;
    }

    /**
     * 通知点击的回调。
     *
     * @param context 上下文。
     * @param message 收到的通知。
     * @return 始终返回true。
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage
            message) {
        if (message.getConversationType() == RongPushClient.ConversationType.SYSTEM) {
            String data = message.getPushData();
            if (pushBeanBiz == null) {
                pushBeanBiz = new PushBeanBiz();
            }
            PushBean bean = pushBeanBiz.getBushByString(data);
            Bundle bundle = new Bundle();
            bundle.putParcelable("PUSH_BEAN", bean);
            String name = context.getPackageName();
            // The package's launcher entry intent, so the click always lands on the app's main
            // entry activity with the bundle attached.
            Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(name);
            launchIntent.putExtra("BUNDLE_EXTRA", bundle);
            context.startActivity(launchIntent);
        } else {
            // Non-system pushes skip parsing and pass the raw PushNotificationMessage on as a
            // Parcelable.
            Bundle bundle = new Bundle();
            bundle.putParcelable("MESSAGE_BEAN", message);
            String name = context.getPackageName();
            Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(name);
            launchIntent.putExtra("BUNDLE_EXTRA", bundle);
            context.startActivity(launchIntent);
        }
        return true;
    }

    /**
     * 系统通知机制
     */
    private void Notification(PushNotificationMessage message) {
        String content = message.getPushContent();
        String data = message.getPushData();
        // Logs the raw push data before it is parsed.
        Log.e("UNREAD RESPINSE", data + "--");
        if (pushBeanBiz == null) {
            pushBeanBiz = new PushBeanBiz();
        }
        PushBean bean = pushBeanBiz.getBushByString(data);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PUSH_BEAN", bean);
        // Both notification builders use Utils.getContext(), not the callback's context, for the
        // package manager, the pending intent and system services.
        String name = Utils.getContext().getPackageName();
        Intent launchIntent = Utils.getContext().getPackageManager()
                .getLaunchIntentForPackage(name);
        launchIntent.putExtra("BUNDLE_EXTRA", bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT means all notifications here share one
        // PendingIntent. A newer push overwrites the extras of an earlier one still pending.
        PendingIntent pIntent = PendingIntent.getActivity(Utils.getContext(), 0,
                launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) Utils
                .getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(Utils
                .getContext());
        // Red light blinking 300 ms on and 100 ms off, default vibration, and the notification is
        // removed when tapped.
        builder.setContentTitle("系统消息")
                .setLights(Color.RED, 300, 100)
                .setContentText(content)
                .setContentIntent(pIntent)
                .setTicker("系统消息")
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.icon);
        Notification notification = builder.build();
        // Both overloads post with id 0, so each new notification replaces the one already shown
        // instead of stacking.
        manager.notify(0, notification);
    }

    private void Notification(int type, PushNotificationMessage message) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("MESSAGE_BEAN", message);
        String name = Utils.getContext().getPackageName();
        Intent launchIntent = Utils.getContext().getPackageManager()
                .getLaunchIntentForPackage(name);
        launchIntent.putExtra("BUNDLE_EXTRA", bundle);
        PendingIntent pIntent = PendingIntent.getActivity(Utils.getContext(), 0,
                launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) Utils
                .getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(Utils
                .getContext());
        // The title and body are fixed, so the message's own content is never shown for non-system
        // pushes.
        builder.setContentTitle("消息通知")
                .setLights(Color.RED, 300, 100)
                .setContentText("您有一条新信息")
                .setContentIntent(pIntent)
                .setTicker("您有一条新信息")
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.icon);
        Notification notification = builder.build();
        manager.notify(0, notification);
    }
}
