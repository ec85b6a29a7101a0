/*
 * Stand-in for RongCloud IM 2.x, used by the app's ConversationActivity: the chat screen its
 * activity_conversation layout hosts (<fragment android:name="io.rong.imkit.fragment.ConversationFragment">).
 * It takes the conversation from the activity's rong://<package>/conversation/<type>?targetId=.. intent
 * and shows the connected user's messages of it (oldest first), an input, "+" (the plugins of the
 * registered extension modules) and send. Built in code, with framework ids: the message list is
 * android:id/list, the input android:id/edit, send android:id/button1 and "+" android:id/button2.
 */
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationFragment extends Fragment {
    private static final int MESSAGE_COUNT = 500;
    private static final long TYPING_INTERVAL = 5000;

    private Conversation.ConversationType conversationType;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private BaseAdapter adapter;
    private EditText input;
    private LinearLayout pluginPanel;
    private IPluginModule activePlugin;
    private long lastTyping;
    private final Runnable reload = this::reload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (type.getName().equals(uri.getLastPathSegment())) {
                conversationType = type;
            }
        }
        targetId = uri.getQueryParameter("targetId");
        Context context = getActivity();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setId(android.R.id.list);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        list.setStackFromBottom(true);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return messages.get(position).getMessageId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return messageView(messages.get(position));
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> onMessageClick(view, messages.get(position)));
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
            return listener != null && listener.onMessageLongClick(getActivity(), view, messages.get(position));
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        pluginPanel = new LinearLayout(context);
        pluginPanel.setVisibility(View.GONE);
        root.addView(pluginPanel);

        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        input.setId(android.R.id.edit);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTyped(s, start, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button more = new Button(context);
        more.setId(android.R.id.button2);
        more.setText("+");
        more.setOnClickListener(v -> togglePlugins());
        bar.addView(more);
        Button send = new Button(context);
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongMentionManager.getInstance().attach(input);
        RongIMClient.getInstance().addObserver(reload);
        reload();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.getInstance().removeObserver(reload);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongMentionManager.getInstance().detach(input);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activePlugin != null) {
            activePlugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** Sends a content to this conversation (used by the plugins too). */
    public void send(MessageContent content) {
        final Context context = getActivity().getApplicationContext();
        Message message = new Message();
        message.setConversationType(conversationType);
        message.setTargetId(targetId);
        message.setContent(content);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void sendImage(ImageMessage content) {
        final Context context = getActivity().getApplicationContext();
        RongIM.getInstance().sendImageMessage(conversationType, targetId, content, null, null, new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onProgress(Message message, int progress) {
            }
        });
    }

    private void sendText() {
        String text = input.getText().toString();
        if (text.trim().isEmpty()) {
            return;
        }
        TextMessage content = TextMessage.obtain(text);
        content.setMentionedInfo(RongMentionManager.getInstance().takeMentionedInfo(text));
        send(content);
        input.setText("");
    }

    /** Tells the peer of a private chat that the user types; an "@" in a group or discussion opens the app's picker. */
    private void onTyped(CharSequence s, int start, int count) {
        if (count <= 0) {
            return;
        }
        if (conversationType == Conversation.ConversationType.PRIVATE && System.currentTimeMillis() - lastTyping > TYPING_INTERVAL) {
            lastTyping = System.currentTimeMillis();
            RongIMClient.getInstance().sendTypingStatus(conversationType, targetId, TextMessage.class.getAnnotation(MessageTag.class).value());
        }
        IMentionedInputListener listener = RongMentionManager.getInstance().getMentionedInputListener();
        if (count == 1 && s.charAt(start) == '@' && listener != null && (conversationType == Conversation.ConversationType.GROUP
                || conversationType == Conversation.ConversationType.DISCUSSION)) {
            listener.onMentionedInput(conversationType, targetId);
        }
    }

    private void togglePlugins() {
        if (pluginPanel.getVisibility() == View.VISIBLE) {
            pluginPanel.setVisibility(View.GONE);
            return;
        }
        pluginPanel.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(conversationType)) {
                Button button = new Button(getActivity());
                button.setText(plugin.obtainTitle(getActivity()));
                button.setOnClickListener(v -> {
                    pluginPanel.setVisibility(View.GONE);
                    activePlugin = plugin;
                    plugin.onClick(ConversationFragment.this);
                });
                pluginPanel.addView(button);
            }
        }
        pluginPanel.setVisibility(View.VISIBLE);
    }

    private void reload() {
        RongIMClient.getInstance().getLatestMessages(conversationType, targetId, MESSAGE_COUNT, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> latest) {
                messages.clear();
                messages.addAll(latest);
                Collections.reverse(messages);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        if (isResumed()) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        }
    }

    /** Notices show centred; a message shows its sender (tap: portrait click) above its content. */
    private View messageView(Message message) {
        Context context = getActivity();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 12, 24, 12);
        TextView body = new TextView(context);
        body.setText(describe(message.getContent()));
        if (message.getContent() instanceof RecallNotificationMessage || message.getContent() instanceof GroupNotificationMessage) {
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            row.addView(body);
            return row;
        }
        boolean mine = message.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId());
        row.setGravity(mine ? Gravity.END : Gravity.START);
        final UserInfo sender = RongIM.getInstance().getUserInfo(message.getSenderUserId()) != null
                ? RongIM.getInstance().getUserInfo(message.getSenderUserId()) : new UserInfo(message.getSenderUserId(), message.getSenderUserId(), null);
        TextView name = new TextView(context);
        name.setText(sender.getName());
        name.setOnClickListener(v -> {
            RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
            if (listener != null) {
                listener.onUserPortraitClick(getActivity(), conversationType, sender);
            }
        });
        name.setOnLongClickListener(v -> {
            RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
            return listener != null && listener.onUserPortraitLongClick(getActivity(), conversationType, sender);
        });
        row.addView(name);
        row.addView(body);
        return row;
    }

    /** Unless the app handles the tap, an image or file opens in a viewer. */
    private void onMessageClick(View view, Message message) {
        RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
        if (listener != null && listener.onMessageClick(getActivity(), view, message)) {
            return;
        }
        Uri uri = message.getContent() instanceof ImageMessage ? ((ImageMessage) message.getContent()).getLocalUri()
                : message.getContent() instanceof FileMessage ? ((FileMessage) message.getContent()).getLocalPath() : null;
        if (uri != null) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            } catch (Exception e) {
                Toast.makeText(getActivity(), "无法打开", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** The text a message shows in the chat and as the latest message of a conversation. */
    static String describe(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof FileMessage) {
            return "[文件] " + ((FileMessage) content).getName();
        } else if (content instanceof LocationMessage) {
            return "[位置] " + ((LocationMessage) content).getPoi();
        } else if (content instanceof VoiceMessage) {
            return "[语音]";
        } else if (content instanceof RecallNotificationMessage) {
            String operator = ((RecallNotificationMessage) content).getOperatorId();
            UserInfo user = RongIM.getInstance().getUserInfo(operator);
            return (operator.equals(RongIMClient.getInstance().getCurrentUserId()) ? "你" : user != null ? user.getName() : operator)
                    + "撤回了一条消息";
        } else if (content instanceof GroupNotificationMessage) {
            return ((GroupNotificationMessage) content).getMessage();
        }
        return "[消息]";
    }
}
