/*
 * Handles every RongIM message received in real time. Group info is fetched again when a group
 * "Rename" notification or an "uploadGroupAvatar" command arrives. A message that mentions the
 * current user or everyone triggers an "updateMessage" broadcast and a notification even in the
 * foreground, then returns early. Otherwise, in the background it posts a notification; discussion
 * and group chats first check do-not-disturb, and SYSTEM text messages show their own text. In the
 * foreground it only broadcasts "updateMessage" with the conversation type name. Every path
 * returns true.
 */
package com.zennomex.hrms.im.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.zennomex.hrms.R;
import com.zennomex.hrms.activity.SplashActivity;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.message.IM;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;

import java.util.List;

/**
 * desc:接收融云消息
 */
public class RongMessageListener implements RongIMClient.OnReceiveMessageListener {


    private static final String TAG = RongMessageListener.class.getName();
    @Override
    public boolean onReceived(Message message, int i) {
        Log.e(TAG, message.getConversationType().getName() + message.getConversationType()
                .getValue() +
                message
                        .getExtra());
        MessageContent content = message.getContent();
        Log.e(TAG, content.toString() + "--");
        if (content instanceof GroupNotificationMessage) {
            GroupNotificationMessage dataInfo = (GroupNotificationMessage) content;
            Log.e(TAG, dataInfo.getData() + "-" + dataInfo.getMessage() + "-" + dataInfo
                    .getOperation());
            String operation = dataInfo.getOperation();
            if (operation != null && operation.equals("Rename")) {
                // Looks the group up again by the conversation's target id, passing a null
                // callback.
                IM.getInstance().findGroupById(message.getTargetId(), null);
            }
        }
        else if (content instanceof CommandMessage) {
            CommandMessage commandMessage = (CommandMessage) content;
            Log.e(TAG, commandMessage.getData() + "-" + commandMessage.getName() +
                    "-" +
                    commandMessage.describeContents());
            // Same group lookup for the avatar-upload command; the command name must match
            // exactly, including case.
            if ("uploadGroupAvatar".equals(commandMessage.getName())){
                IM.getInstance().findGroupById(message.getTargetId(),null);
            }
        }
        // Mention info is read from the content; it is null when nothing is mentioned, and the
        // code skips to the background check.
        MentionedInfo info = message.getContent().getMentionedInfo();
        if (info != null) {
            Log.e(TAG, info.getType().name());
            List<String> list = info.getMentionedUserIdList();
            if (list != null) {
                // Null entries are skipped. The first id equal to the saved account broadcasts and
                // notifies, whatever the foreground state.
                for (int x = 0; x < list.size(); x++) {
                    if (list.get(x) != null && list.get(x).equals(SharedPreferenceUtils
                            .getSavedUserAcount())) {
                        Intent intent = new Intent();
                        intent.putExtra("TYPE", message.getConversationType().getName());
                        intent.setAction("updateMessage");
                        intent.setPackage(Utils.getContext().getPackageName());
                        Utils.getContext().sendBroadcast(intent);
                        Notification("消息通知", "您有一条新消息", message);
                        return true;
                    }
                }
            }else if ("ALL".equals(info.getType().name())){
                Intent intent = new Intent();
                intent.putExtra("TYPE",message.getConversationType().getName());
                intent.setAction("updateMessage");
                intent.setPackage(Utils.getContext().getPackageName());
                Utils.getContext().sendBroadcast(intent);
                Notification("消息通知", "您有一条新消息", message);
                return true;
            }
        }
        // Non-system messages received in the background go through the do-not-disturb check in
        // the one-argument Notification.
        if (Utils.isApplicationBroughtToBackground(Utils.getContext()) && message
                .getConversationType
                        () != Conversation.ConversationType.SYSTEM) {
            Notification(message);
        }
        else if (Utils.isApplicationBroughtToBackground(Utils.getContext()) && message
                .getConversationType
                        () == Conversation.ConversationType.SYSTEM) {
            // A SYSTEM message that is not a TextMessage gets an empty body text.
            String messageText = "";
            if (message.getContent() instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) message.getContent();
                messageText = textMessage.getContent();
            }
            Notification("系统消息", messageText, message);
        }
        else if (!Utils.isApplicationBroughtToBackground(Utils.getContext())) {
            // In the foreground only the "updateMessage" broadcast is sent, limited by setPackage
            // to this app's receivers, and no notification is posted.
            Intent intent = new Intent();
            intent.putExtra("TYPE", message.getConversationType().getName());
            intent.setAction("updateMessage");
            intent.setPackage(Utils.getContext().getPackageName());
            Utils.getContext().sendBroadcast(intent);
        }
        return true;
    }

    private void Notification(final Message message) {
        // Types are compared by numeric value because the message uses the imlib enum while the
        // constants come from the push enum.
        if (message.getConversationType().getValue() == RongPushClient.ConversationType
                .DISCUSSION
                .getValue()) {
            // The status lookup is asynchronous. A notification is posted only if the conversation
            // is not DO_NOT_DISTURB; on error nothing is posted.
            RongIM.getInstance().getConversationNotificationStatus(Conversation
                    .ConversationType.DISCUSSION, message
                    .getTargetId(), new RongIMClient.ResultCallback<Conversation
                    .ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus
                                              conversationNotificationStatus) {
                    if (!conversationNotificationStatus.equals(Conversation
                            .ConversationNotificationStatus
                            .DO_NOT_DISTURB)) {
                        Notification("消息通知", "您有一条新消息", message);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
        else if (message.getConversationType().getValue() == RongPushClient.ConversationType
                .GROUP.getValue()) {
            RongIM.getInstance().getConversationNotificationStatus(Conversation
                    .ConversationType.GROUP, message
                    .getTargetId(), new RongIMClient
                    .ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus
                                              conversationNotificationStatus) {
                    if (!conversationNotificationStatus.equals(Conversation
                            .ConversationNotificationStatus
                            .DO_NOT_DISTURB)) {
                        Notification("消息通知", "您有一条新消息", message);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
        else {
            // Every other conversation type, such as private chats, notifies at once without a
            // status check.
            Notification("消息通知", "您有一条新消息", message);
        }
    }

    /**
     * The tap opens SplashActivity with the Message under "MESSAGE_BEAN". Request code 0 with
     * FLAG_UPDATE_CURRENT and notification id 0 mean each new notification replaces the previous
     * one along with its extras.
     */
    private void Notification(String title, String result, Message message) {
        Intent leftIntent = new Intent(Utils.getContext(), SplashActivity.class);
        leftIntent.putExtra("MESSAGE_BEAN", message);
        PendingIntent pIntent = PendingIntent.getActivity(Utils.getContext(), 0,
                leftIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) Utils
                .getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(Utils
                .getContext());
        builder.setContentTitle(title)
                .setLights(Color.RED, 300, 100)
                .setContentText(result)
                .setContentIntent(pIntent)
                .setTicker(result)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.icon);
        Notification notification = builder.build();
        manager.notify(0, notification);
    }

}
