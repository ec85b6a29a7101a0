/*
 * Handles user gestures inside RongIM conversation screens. Tapping a portrait opens the colleague
 * detail screen. Long-pressing a text, voice, image, location or file message opens an options
 * popup. The popup offers recall only for the current user's own messages that are at most two
 * minutes old. Each chosen item goes to clipboard copy, RongIM delete or recall, or forwarding
 * through ReSendMsgActivity.
 */
package com.zennomex.hrms.im.receiver;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zennomex.hrms.activity.ColleagueDetailActivity;
import com.zennomex.hrms.im.activity.ReSendMsgActivity;
import com.zennomex.hrms.utils.QRCodeUtil;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class ConversationBehaviorListener implements RongIM.ConversationBehaviorListener {
    private static final String TAG = "ConversationBehavior";

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType
            conversationType, UserInfo userInfo) {
        // Only the tapped user's id is passed, under the "user_id" extra; returning true marks the
        // tap as consumed by this listener.
        Intent intent = new Intent(context, ColleagueDetailActivity.class);
        intent.putExtra("user_id", userInfo.getUserId());
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType
            conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        // Plain taps return false and are left to the kit's own handling.
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        // Text messages get a menu that also has a copy item. Voice, image, location and file
        // messages share the generic menu. Any other content type returns false, so the kit's
        // default long-press behavior applies.
        if (message.getContent() instanceof TextMessage) {
            onLongClickTextMessage(context, view, message);
            return true;
        } else if (message.getContent() instanceof VoiceMessage) {
            onLongClickMessage(context, view, message);
            return true;
        } else if (message.getContent() instanceof ImageMessage) {
            onLongClickMessage(context, view, message);
            return true;
        } else if (message.getContent() instanceof LocationMessage) {
            onLongClickMessage(context, view, message);
            return true;
        } else if (message.getContent() instanceof FileMessage) {
            onLongClickMessage(context, view, message);
            return true;
        }
        return false;
    }

    private void onLongClickTextMessage(final Context context, View view, final Message
            message) {
        String[] items;
        // Recall is offered only when both conditions hold: the message is no more than 120000 ms
        // (2*60*1000) old by the device clock, and its sender id equals the saved account. For
        // example, your own message sent 90 s ago gives four items including recall, while the
        // same message after 3 minutes gives three.
        if ((System.currentTimeMillis() - message.getSentTime() > 2 * 60 * 1000) ||
                (!message.getSenderUserId().equals(SharedPreferenceUtils.getSavedUserAcount()))) {
            items = new String[]{"复制消息", "删除消息", "转发消息"};
        } else {
            items = new String[]{"复制消息", "删除消息", "撤回消息", "转发消息"};
        }
        // Clicks are matched by label, not index, because the array length varies. Index 2 is
        // recall in the four-item menu but forward in the three-item one.
        final String[] itemsFinal = items;
        OptionsPopupDialog.newInstance(context, items).setOptionsPopupDialogListener(new
                OptionsPopupDialog.OnOptionsItemClickedListener() {
            @Override
            public void onOptionsItemClicked(int which) {
                if ("复制消息".equals(itemsFinal[which])) {
                    // The cast holds because this menu is only built from the TextMessage branch
                    // of onMessageLongClick.
                    TextMessage textMessage = (TextMessage) message.getContent();
                    copy(context, textMessage.getContent());
                } else if ("删除消息".equals(itemsFinal[which])) {
                    deleteMessage(context, message);
                } else if ("撤回消息".equals(itemsFinal[which])) {
                    RongIM.getInstance().recallMessage(message, "撤回了一条消息");
                } else if ("转发消息".equals(itemsFinal[which])) {
                    reSendMessage(context, message);
                }
            }
        }).show();
    }

    /**
     * Uses the same age and sender rule as the text menu, without the copy item, so the menu has
     * two or three items.
     */
    private void onLongClickMessage(final Context context, View view, final Message message) {
        String[] items;
        if ((System.currentTimeMillis() - message.getSentTime() > 2 * 60 * 1000) ||
                (!message.getSenderUserId().equals(SharedPreferenceUtils.getSavedUserAcount()))) {
            items = new String[]{"删除消息", "转发消息"};
        } else {
            items = new String[]{"删除消息", "撤回消息", "转发消息"};
        }
        final String[] itemsFinal = items;
        OptionsPopupDialog.newInstance(context, items).setOptionsPopupDialogListener(new
                OptionsPopupDialog.OnOptionsItemClickedListener() {
            @Override
            public void onOptionsItemClicked(int which) {
                if ("删除消息".equals(itemsFinal[which])) {
                    deleteMessage(context, message);
                } else if ("撤回消息".equals(itemsFinal[which])) {
                    RongIM.getInstance().recallMessage(message, "撤回了一条消息");
                } else if ("转发消息".equals(itemsFinal[which])) {
                    reSendMessage(context, message);
                } else if ("识别二维码".equals(itemsFinal[which])) {
                    readQRCode(context, (ImageMessage) message.getContent());
                }
            }
        }).show();
    }

    /**
     * Uses the local URI when present, otherwise the remote one. It shows a failure toast if that
     * URI or the thumbnail URI is null. Otherwise Glide decodes the image asynchronously, and work
     * continues in onResourceReady.
     */
    private void readQRCode(final Context context, ImageMessage imageMessage) {
        Uri uri;
        if (imageMessage.getLocalUri() == null) {
            uri = imageMessage.getRemoteUri();
        } else {
            uri = imageMessage.getLocalUri();
        }
        if (imageMessage.getThumUri() == null || uri == null) {
            Toast.makeText(context, "识别二维码失败，图片不存在", Toast.LENGTH_SHORT).show();
        } else {
            Log.e(TAG, "readQRCode: " + imageMessage.getThumUri().toString() + " " +
                    uri.toString());
            Glide.with(context).load(uri).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap>
                        glideAnimation) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    // scale wide images down to at most 600px before decoding
                    float factor = 1;
                    // The height is divided by the same factor, so the aspect ratio is kept. For
                    // example, 1200x900 gives factor 2.0 and a 600x450 bitmap, while a
                    // 500-pixel-wide image keeps factor 1 at any height.
                    if (width > 600) {
                        factor = width / 600.0f;
                    }
                    Log.d(TAG, "onResourceReady: " + "factor" + factor);
                    // The decoded text from QRCodeUtil is written to the log.
                    Log.e(TAG, "onResourceReady: " + QRCodeUtil.readQRImage(Bitmap
                            .createScaledBitmap(resource, (int) (width / factor), (int)
                                    (height / factor), false)));
                }
            });
        }
    }

    private void copy(Context context, String text) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context
                .CLIPBOARD_SERVICE);
        // Uses the plain-text setText of android.content.ClipboardManager, then confirms with a
        // toast.
        cm.setText(text);
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }

    private void deleteMessage(final Context context, Message message) {
        // Deletes by local message id in a one-element array. A false result and an error both
        // show the same failure toast; a successful delete shows nothing.
        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, new
                RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (!aBoolean) {
                            Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void reSendMessage(Context context, Message message) {
        Intent intent = new Intent(context, ReSendMsgActivity.class);
        // The whole Message goes in as a Parcelable extra under "message" for ReSendMsgActivity to
        // read.
        intent.putExtra("message", message);
        context.startActivity(intent);
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        // Returning false leaves link taps to the kit's default handling.
        return false;
    }
}
