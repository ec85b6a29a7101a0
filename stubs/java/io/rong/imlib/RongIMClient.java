/*
 * Stand-in for RongCloud IM 2.x, used by the app's IM part (com.zennomex.message.IM, hrms/im/**):
 * the in-process IM client and its store. connect(token) makes the token's user the connected
 * user: it asks the backend stand-in whose token it is (i/api/thirdparty/getToken hands them out);
 * a token it doesn't know gets onTokenIncorrect. Messages,
 * conversations, unread counts, do-not-disturb and discussions (D1, D2, ...) of every user are
 * kept in memory while the device (the Application) lives; the conversations and the push user are
 * the device's and go with the app's data (a new install, or a wipe), the server's undelivered messages,
 * discussions and do-not-disturb stay. A sent message is
 * stored for each recipient and handed to the receive listener when the recipient is the connected
 * user (right away, or once connected with a listener); a user who is offline on this device but
 * was the last to connect here gets it pushed (PushMessageReceiver.ACTION_ARRIVED). Other users'
 * clients act through sendFrom, typingFrom and signInElsewhere.
 * Group members are asked of the backend (i/api/rongCloudGroup/queryGroupMemberListByGroupID)
 * with the bearer token the app saved; the in-process backend stand-in's group changes come in
 * as group notices. All work runs on the main thread, where every callback arrives.
 */
package io.rong.imlib;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.message.CommandMessage;
import io.rong.message.FileMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.Store;

public class RongIMClient {
    private static final long TYPING_TIMEOUT = 6000;

    private static RongIMClient instance;
    private static OnReceiveMessageListener receiveListener;
    private static ConnectionStatusListener connectionStatusListener;
    private static TypingStatusListener typingStatusListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Map<String, Conv>> store = new HashMap<>();   // owner -> conversation key -> conversation
    private final Map<String, List<Message>> pending = new HashMap<>();     // owner -> received while not connected
    private final Map<String, Discussion> discussions = new HashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> statuses = new HashMap<>();
    private final List<Runnable> observers = new ArrayList<>();
    private int nextMessageId = 1;
    private String currentUserId;
    private String pushUserId;   // the user this device gets pushes for: the last one connected here, until a logout
    private Context app;

    private static class Conv {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;
        long time = System.currentTimeMillis();

        Conv(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private interface Recipients {
        void on(Collection<String> userIds, ErrorCode error);
    }

    public static synchronized RongIMClient getInstance() {
        if (instance == null) {
            instance = new RongIMClient();
        }
        return instance;
    }

    /** A new process starts disconnected and without listeners. */
    public static synchronized void init(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new RongIMClient();
            instance.app = context.getApplicationContext();
        }
        instance.checkFiles();
        instance.currentUserId = null;
        receiveListener = null;
        connectionStatusListener = null;
        typingStatusListener = null;
        Store.setGroupListener((groupId, operatorUserId, operation, data) -> getInstance().onGroupEvent(groupId, operatorUserId, operation, data));
    }

    public static void connect(final String token, final ConnectCallback callback) {
        final RongIMClient client = getInstance();
        client.post(() -> {
            String userId = Store.current().userIdOfImToken(token);
            if (userId == null) {
                callback.onTokenIncorrect();
                return;
            }
            client.currentUserId = userId;
            client.pushUserId = client.currentUserId;
            client.onStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            callback.onSuccess(client.currentUserId);
            client.receivePending();
            client.changed();
        });
    }

    /** Messages that came while the user was away reach the listener once both the connection and a listener are there. */
    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
        getInstance().post(() -> getInstance().receivePending());
    }

    private void receivePending() {
        List<Message> received = currentUserId == null || receiveListener == null ? null : pending.remove(currentUserId);
        for (int i = 0; received != null && i < received.size(); i++) {
            receiveListener.onReceived(received.get(i), received.size() - 1 - i);
        }
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return currentUserId != null ? ConnectionStatusListener.ConnectionStatus.CONNECTED
                : ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * The conversations stay while the device (the Application object) and the app's files do;
     * without the files (a new install, or the app wiped its data) they hold only what the server
     * has not yet delivered, and no user gets pushes here.
     */
    private void checkFiles() {
        if (new File(app.getFilesDir(), "rongcloud").mkdir()) {
            store.clear();
            pushUserId = null;
            for (Map.Entry<String, List<Message>> undelivered : pending.entrySet()) {
                for (Message m : undelivered.getValue()) {
                    store(undelivered.getKey(), m.getTargetId(), m, true);
                }
            }
        }
    }

    public void logout() {
        post(() -> {
            checkFiles();   // the app logs out right after it wipes its data
            pushUserId = null;
            if (currentUserId != null) {
                currentUserId = null;
                onStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
                changed();
            }
        });
    }

    // ---- conversations ----

    public void getConversationList(final ResultCallback<List<Conversation>> callback, final Conversation.ConversationType... types) {
        post(() -> {
            if (currentUserId == null) {
                callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            ArrayList<Conversation> list = new ArrayList<>();
            for (Conv c : convs(currentUserId).values()) {
                if (types.length == 0 || Arrays.asList(types).contains(c.type)) {
                    list.add(toConversation(c));
                }
            }
            sort(list);
            callback.onSuccess(list);
        });
    }

    public void getUnreadCount(final Conversation.ConversationType[] types, final ResultCallback<Integer> callback) {
        post(() -> {
            int count = 0;
            if (currentUserId != null) {
                for (Conv c : convs(currentUserId).values()) {
                    if (Arrays.asList(types).contains(c.type)) {
                        count += c.unread;
                    }
                }
            }
            callback.onSuccess(count);
        });
    }

    public void clearMessagesUnreadStatus(final Conversation.ConversationType type, final String targetId, final ResultCallback<Boolean> callback) {
        post(() -> {
            Conv c = currentUserId == null ? null : convs(currentUserId).get(key(type, targetId));
            if (c != null && c.unread > 0) {
                c.unread = 0;
                changed();
            }
            if (callback != null) {
                callback.onSuccess(c != null);
            }
        });
    }

    public void removeConversation(final Conversation.ConversationType type, final String targetId, final ResultCallback<Boolean> callback) {
        post(() -> {
            boolean removed = currentUserId != null && convs(currentUserId).remove(key(type, targetId)) != null;
            changed();
            callback.onSuccess(removed);
        });
    }

    public void getConversationNotificationStatus(final Conversation.ConversationType type, final String targetId,
                                                  final ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        post(() -> {
            callback.onSuccess(status(currentUserId, type, targetId));
        });
    }

    public void setConversationNotificationStatus(final Conversation.ConversationType type, final String targetId,
                                                  final Conversation.ConversationNotificationStatus status,
                                                  final ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        post(() -> {
            if (currentUserId == null) {
                callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            statuses.put(currentUserId + "|" + key(type, targetId), status);
            callback.onSuccess(status);
        });
    }

    // ---- messages ----

    /** Newest first, at most count; used by the stand-in kit's chat screen. */
    public void getLatestMessages(final Conversation.ConversationType type, final String targetId, final int count,
                                  final ResultCallback<List<Message>> callback) {
        post(() -> {
            Conv c = currentUserId == null ? null : convs(currentUserId).get(key(type, targetId));
            List<Message> list = new ArrayList<>();
            if (c != null) {
                list.addAll(c.messages.subList(Math.max(0, c.messages.size() - count), c.messages.size()));
                Collections.reverse(list);
            }
            callback.onSuccess(list);
        });
    }

    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        post(() -> {
            if (currentUserId == null) {
                callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            send(currentUserId, message, callback);
        });
    }

    /** Another user's client sends (to a private chat the target is the recipient); it reaches this device as any message does. */
    public void sendFrom(final String sender, final Message message, final IRongCallback.ISendMessageCallback callback) {
        post(() -> send(sender, message, callback));
    }

    private void send(final String sender, final Message message, final IRongCallback.ISendMessageCallback callback) {
        message.setSenderUserId(sender);
        message.setSentTime(System.currentTimeMillis());
        message.setReceivedTime(message.getSentTime());
        message.setUId(UUID.randomUUID().toString());
        final boolean stored = store(sender, message.getTargetId(), message, false);
        callback.onAttached(message);
        changed();
        findRecipients(message.getConversationType(), message.getTargetId(), sender, (userIds, error) -> {
            if (error != null) {
                Conv c = convs(sender).get(key(message.getConversationType(), message.getTargetId()));
                if (stored && c.messages.remove(message) && c.messages.isEmpty()) {
                    convs(sender).remove(key(c.type, c.targetId));
                }
                changed();
                callback.onError(message, error);
                return;
            }
            for (String userId : userIds) {
                if (!userId.equals(sender)) {
                    deliver(userId, message);
                }
            }
            changed();
            callback.onSuccess(message);
        });
    }

    public void sendImageMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                                 String pushData, final SendImageMessageCallback callback) {
        Message message = new Message();
        message.setConversationType(type);
        message.setTargetId(targetId);
        message.setContent(content);
        if (content instanceof ImageMessage) {
            // Within one process the uploaded image is the local file itself.
            ((ImageMessage) content).setRemoteUri(((ImageMessage) content).getLocalUri());
        }
        sendMessage(message, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                callback.onAttached(message);
                callback.onProgress(message, 100);
            }

            @Override
            public void onSuccess(Message message) {
                callback.onSuccess(message);
            }

            @Override
            public void onError(Message message, ErrorCode errorCode) {
                callback.onError(message, errorCode);
            }
        });
    }

    /** Sender only: every participant's copy becomes a recall notice. */
    public void recallMessage(final Message message) {
        post(() -> {
            if (currentUserId == null || !currentUserId.equals(message.getSenderUserId()) || message.getUId() == null) {
                return;
            }
            RecallNotificationMessage notice = new RecallNotificationMessage(currentUserId);
            for (Map<String, Conv> convs : store.values()) {
                for (Conv c : convs.values()) {
                    for (Message m : c.messages) {
                        if (message.getUId().equals(m.getUId())) {
                            m.setContent(notice);
                        }
                    }
                }
            }
            changed();
        });
    }

    /** Deletes the connected user's own copies only. */
    public void deleteMessages(final int[] messageIds, final ResultCallback<Boolean> callback) {
        post(() -> {
            boolean removed = false;
            if (currentUserId != null) {
                for (Conv c : convs(currentUserId).values()) {
                    for (int id : messageIds) {
                        for (int i = c.messages.size() - 1; i >= 0; i--) {
                            if (c.messages.get(i).getMessageId() == id) {
                                c.messages.remove(i);
                                removed = true;
                            }
                        }
                    }
                }
            }
            changed();
            callback.onSuccess(removed);
        });
    }

    /** Empties the conversation and keeps it in the list. */
    public void clearMessages(final Conversation.ConversationType type, final String targetId, final ResultCallback<Boolean> callback) {
        post(() -> {
            Conv c = currentUserId == null ? null : convs(currentUserId).get(key(type, targetId));
            if (c != null) {
                c.messages.clear();
                c.unread = 0;
            }
            changed();
            callback.onSuccess(true);
        });
    }

    /** Private chats only: the peer's typing listener hears of it while the peer is connected. */
    public void sendTypingStatus(final Conversation.ConversationType type, final String targetId, final String typingContentType) {
        post(() -> {
            if (type == Conversation.ConversationType.PRIVATE && currentUserId != null && !currentUserId.equals(targetId)) {
                typing(targetId, currentUserId, typingContentType);
            }
        });
    }

    /** Another user types in a private chat with the connected user. */
    public void typingFrom(final String sender) {
        post(() -> {
            if (currentUserId != null) {
                typing(currentUserId, sender, objectName(TextMessage.obtain("")));
            }
        });
    }

    /** The connected user's account signs in on another device: this one goes offline and gets no more pushes. */
    public void signInElsewhere() {
        post(() -> {
            if (currentUserId != null) {
                currentUserId = null;
                pushUserId = null;
                onStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
                changed();
            }
        });
    }

    // ---- search ----

    public void searchConversations(final String keyword, final Conversation.ConversationType[] types, final String[] objectNames,
                                    final ResultCallback<List<SearchConversationResult>> callback) {
        post(() -> {
            List<Conversation> found = new ArrayList<>();
            Map<Conversation, Integer> counts = new HashMap<>();
            if (currentUserId != null) {
                for (Conv c : convs(currentUserId).values()) {
                    if (!Arrays.asList(types).contains(c.type)) {
                        continue;
                    }
                    int count = 0;
                    for (Message m : c.messages) {
                        if (Arrays.asList(objectNames).contains(objectName(m.getContent())) && matches(m, keyword)) {
                            count++;
                        }
                    }
                    if (count > 0) {
                        Conversation conversation = toConversation(c);
                        found.add(conversation);
                        counts.put(conversation, count);
                    }
                }
            }
            sort(found);
            List<SearchConversationResult> results = new ArrayList<>();
            for (Conversation conversation : found) {
                results.add(new SearchConversationResult(conversation, counts.get(conversation)));
            }
            callback.onSuccess(results);
        });
    }

    /** Newest first; count 0 means all, beginTime 0 means from the newest. */
    public void searchMessages(final Conversation.ConversationType type, final String targetId, final String keyword, final int count,
                               final long beginTime, final ResultCallback<List<Message>> callback) {
        post(() -> {
            List<Message> found = new ArrayList<>();
            Conv c = currentUserId == null ? null : convs(currentUserId).get(key(type, targetId));
            for (int i = c == null ? -1 : c.messages.size() - 1; i >= 0 && (count <= 0 || found.size() < count); i--) {
                Message m = c.messages.get(i);
                if ((beginTime <= 0 || m.getSentTime() < beginTime) && matches(m, keyword)) {
                    found.add(m);
                }
            }
            callback.onSuccess(found);
        });
    }

    // ---- discussions ----

    public void createDiscussion(final String name, final List<String> userIds, final CreateDiscussionCallback callback) {
        post(() -> {
            if (currentUserId == null) {
                callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                return;
            }
            Set<String> members = new LinkedHashSet<>();
            members.add(currentUserId);
            members.addAll(userIds);
            String id = "D" + (discussions.size() + 1);
            discussions.put(id, new Discussion(id, name, currentUserId, new ArrayList<>(members)));
            for (String member : members) {
                conv(member, Conversation.ConversationType.DISCUSSION, id);
            }
            changed();
            callback.onSuccess(id);
        });
    }

    public void getDiscussion(final String discussionId, final ResultCallback<Discussion> callback) {
        post(() -> {
            Discussion d = discussions.get(discussionId);
            if (d == null) {
                callback.onError(ErrorCode.NOT_IN_DISCUSSION);
            } else {
                callback.onSuccess(new Discussion(d.getId(), d.getName(), d.getCreatorId(), d.getMemberIdList()));
            }
        });
    }

    public void addMemberToDiscussion(final String discussionId, final List<String> userIds, final OperationCallback callback) {
        post(() -> {
            Discussion d = memberOf(discussionId);
            if (d == null) {
                callback.onError(ErrorCode.NOT_IN_DISCUSSION);
                return;
            }
            for (String userId : userIds) {
                if (!d.getMemberIdList().contains(userId)) {
                    d.getMemberIdList().add(userId);
                    conv(userId, Conversation.ConversationType.DISCUSSION, discussionId);
                }
            }
            changed();
            callback.onSuccess();
        });
    }

    /** Creator only. */
    public void removeMemberFromDiscussion(final String discussionId, final String userId, final OperationCallback callback) {
        post(() -> {
            Discussion d = memberOf(discussionId);
            if (d == null || !currentUserId.equals(d.getCreatorId()) || !d.getMemberIdList().remove(userId)) {
                callback.onError(ErrorCode.NOT_IN_DISCUSSION);
                return;
            }
            changed();
            callback.onSuccess();
        });
    }

    public void quitDiscussion(final String discussionId, final OperationCallback callback) {
        post(() -> {
            Discussion d = memberOf(discussionId);
            if (d == null) {
                callback.onError(ErrorCode.NOT_IN_DISCUSSION);
                return;
            }
            d.getMemberIdList().remove(currentUserId);
            convs(currentUserId).remove(key(Conversation.ConversationType.DISCUSSION, discussionId));
            changed();
            callback.onSuccess();
        });
    }

    public void setDiscussionName(final String discussionId, final String name, final OperationCallback callback) {
        post(() -> {
            Discussion d = memberOf(discussionId);
            if (d == null) {
                callback.onError(ErrorCode.NOT_IN_DISCUSSION);
                return;
            }
            d.setName(name);
            changed();
            callback.onSuccess();
        });
    }

    // ---- for the stand-in kit: runs the observers after every change of the store ----

    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    public void changed() {
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }

    // ---- internals ----

    private void post(Runnable work) {
        handler.post(work);
    }

    private void onStatus(ConnectionStatusListener.ConnectionStatus status) {
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    private Map<String, Conv> convs(String owner) {
        Map<String, Conv> convs = store.get(owner);
        if (convs == null) {
            convs = new LinkedHashMap<>();
            store.put(owner, convs);
        }
        return convs;
    }

    private Conv conv(String owner, Conversation.ConversationType type, String targetId) {
        Conv c = convs(owner).get(key(type, targetId));
        if (c == null) {
            c = new Conv(type, targetId);
            convs(owner).put(key(type, targetId), c);
        }
        return c;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getValue() + ":" + targetId;
    }

    /** The owner's notification status of the conversation: NOTIFY unless set. */
    private Conversation.ConversationNotificationStatus status(String owner, Conversation.ConversationType type, String targetId) {
        Conversation.ConversationNotificationStatus status = statuses.get(owner + "|" + key(type, targetId));
        return status != null ? status : Conversation.ConversationNotificationStatus.NOTIFY;
    }

    private Discussion memberOf(String discussionId) {
        Discussion d = discussions.get(discussionId);
        return d != null && currentUserId != null && d.getMemberIdList().contains(currentUserId) ? d : null;
    }

    private Conversation toConversation(Conv c) {
        Conversation conversation = new Conversation();
        conversation.setConversationType(c.type);
        conversation.setTargetId(c.targetId);
        Discussion d = c.type == Conversation.ConversationType.DISCUSSION ? discussions.get(c.targetId) : null;
        conversation.setConversationTitle(d != null ? d.getName() : "");
        conversation.setUnreadMessageCount(c.unread);
        conversation.setSentTime(c.time);
        if (!c.messages.isEmpty()) {
            conversation.setLatestMessage(c.messages.get(c.messages.size() - 1).getContent());
        }
        return conversation;
    }

    private static void sort(List<Conversation> list) {
        Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
    }

    private static String objectName(MessageContent content) {
        return content.getClass().getAnnotation(MessageTag.class).value();
    }

    private static boolean matches(Message m, String keyword) {
        String text = m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent()
                : m.getContent() instanceof FileMessage ? ((FileMessage) m.getContent()).getName() : null;
        return text != null && text.contains(keyword);
    }

    /** Stores the message in the owner's conversation unless its tag says it is not kept. */
    private boolean store(String owner, String targetId, Message message, boolean incoming) {
        int flag = message.getContent().getClass().getAnnotation(MessageTag.class).flag();
        message.setMessageId(nextMessageId++);
        if ((flag & MessageTag.ISPERSISTED) == 0) {
            return false;
        }
        Conv c = conv(owner, message.getConversationType(), targetId);
        c.messages.add(message);
        c.time = message.getSentTime();
        if (incoming && flag == MessageTag.ISCOUNTED) {
            c.unread++;
        }
        return true;
    }

    /** The recipient's own copy; a private chat is filed under the sender. */
    private void deliver(String owner, Message sent) {
        Message m = new Message();
        m.setConversationType(sent.getConversationType());
        m.setTargetId(sent.getConversationType() == Conversation.ConversationType.PRIVATE ? sent.getSenderUserId() : sent.getTargetId());
        m.setUId(sent.getUId());
        m.setSenderUserId(sent.getSenderUserId());
        m.setSentTime(sent.getSentTime());
        m.setReceivedTime(System.currentTimeMillis());
        m.setContent(sent.getContent());
        store(owner, m.getTargetId(), m, true);
        if (owner.equals(currentUserId)) {
            typing(owner, m.getSenderUserId(), null);
            if (receiveListener != null) {
                receiveListener.onReceived(m, 0);
            }
        } else {
            List<Message> list = pending.get(owner);
            if (list == null) {
                list = new ArrayList<>();
                pending.put(owner, list);
            }
            list.add(m);
            if (owner.equals(pushUserId) && status(owner, m.getConversationType(), m.getTargetId())
                    != Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                push(m);
            }
        }
    }

    /**
     * The push service's notice to a device whose user is offline, named by its conversation (the sender
     * of a private chat); the app's PushMessageReceiver declares the action.
     */
    private void push(Message m) {
        String text = m.getContent() instanceof TextMessage ? ((TextMessage) m.getContent()).getContent() : "";
        String name = m.getConversationType() == Conversation.ConversationType.GROUP ? Store.current().groupName(m.getTargetId())
                : m.getConversationType() == Conversation.ConversationType.DISCUSSION ? discussions.get(m.getTargetId()).getName()
                : Store.current().userName(m.getSenderUserId());
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_ARRIVED).setPackage(app.getPackageName()).putExtra("message",
                new PushNotificationMessage(m.getConversationType().getValue(), m.getTargetId(), name, text, "")));
    }

    /** Tells a connected recipient that the sender types (contentType) or stopped (null). */
    private void typing(final String recipient, final String sender, String contentType) {
        if (!recipient.equals(currentUserId) || typingStatusListener == null) {
            return;
        }
        Set<TypingMessage.TypingStatus> set = new LinkedHashSet<>();
        if (contentType != null) {
            set.add(new TypingMessage.TypingStatus(contentType));
            handler.postDelayed(() -> typing(recipient, sender, null), TYPING_TIMEOUT);
        }
        typingStatusListener.onTypingStatusChanged(Conversation.ConversationType.PRIVATE, sender, set);
    }

    private void findRecipients(Conversation.ConversationType type, final String targetId, final String sender, final Recipients recipients) {
        if (type == Conversation.ConversationType.PRIVATE) {
            recipients.on(Collections.singletonList(targetId), null);
        } else if (type == Conversation.ConversationType.DISCUSSION) {
            Discussion d = discussions.get(targetId);
            d = d != null && d.getMemberIdList().contains(sender) ? d : null;
            recipients.on(d == null ? null : new ArrayList<>(d.getMemberIdList()), d == null ? ErrorCode.NOT_IN_DISCUSSION : null);
        } else if (type == Conversation.ConversationType.GROUP) {
            new Thread(() -> {
                final List<String> members = fetchGroupMembers(targetId);
                post(() -> recipients.on(members, members == null ? ErrorCode.RC_NET_UNAVAILABLE
                        : members.contains(sender) ? null : ErrorCode.NOT_IN_GROUP));
            }).start();
        } else {
            recipients.on(null, ErrorCode.PARAMETER_ERROR);
        }
    }

    /** Member ids of a group from the backend, or null when it can't be asked. */
    private static List<String> fetchGroupMembers(String groupId) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Constants.BASE_URL
                    + "i/api/rongCloudGroup/queryGroupMemberListByGroupID?groupId=" + URLEncoder.encode(groupId, "UTF-8")).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Authorization", "Bearer " + SharedPreferenceUtils.getToken());
            Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            scanner.close();
            JSONObject response = new JSONObject(body);
            List<String> ids = new ArrayList<>();
            JSONArray rows = response.optJSONArray("rows");
            for (int i = 0; rows != null && i < rows.length(); i++) {
                ids.add(rows.getJSONObject(i).optString("userId"));
            }
            return ids;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A change the in-process backend stand-in made to a group reaches the members (and whoever
     * the change removed) as a group notice from the operator, or as a command for an avatar.
     */
    private void onGroupEvent(final String groupId, final String operatorUserId, final String operation, final String data) {
        final Set<String> recipients = new LinkedHashSet<>(Store.current().groupMemberIds(groupId));
        recipients.add(operatorUserId);
        String text = operation;
        try {
            JSONObject json = new JSONObject(data);
            JSONArray names = json.optJSONArray("targetUserDisplayNames");
            JSONArray targets = json.optJSONArray("targetUserIds");
            for (int i = 0; targets != null && i < targets.length(); i++) {
                recipients.add(targets.getString(i));
            }
            String who = json.optString("operatorNickname");
            String whom = names == null ? "" : names.join("、").replace("\"", "");
            text = "Create".equals(operation) ? who + " 创建了群组"
                    : "Add".equals(operation) ? who + " 邀请 " + whom + " 加入了群组"
                    : "Quit".equals(operation) ? who + " 退出了群组"
                    : "Kicked".equals(operation) ? who + " 将 " + whom + " 移出了群组"
                    : "Dismiss".equals(operation) ? who + " 解散了群组"
                    : "Rename".equals(operation) ? who + " 修改群名称为 " + json.optString("targetGroupName") : operation;
        } catch (Exception e) {
            // the notice keeps the bare operation as its text
        }
        final Message message = new Message();
        message.setConversationType(Conversation.ConversationType.GROUP);
        message.setTargetId(groupId);
        message.setSenderUserId(operatorUserId);
        message.setSentTime(System.currentTimeMillis());
        message.setUId(UUID.randomUUID().toString());
        message.setContent("uploadGroupAvatar".equals(operation) ? CommandMessage.obtain(operation, data)
                : GroupNotificationMessage.obtain(operatorUserId, operation, data, text));
        post(() -> {
            for (String userId : recipients) {
                deliver(userId, message);
            }
            changed();
        });
    }

    // ---- callbacks, listeners and codes ----

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class CreateDiscussionCallback {
        public abstract void onSuccess(String discussionId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback {
        /** The token names no user; the backend has to be asked for a new one. */
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more received messages follow at once. */
        boolean onReceived(Message message, int left);
    }

    public interface TypingStatusListener {
        /** An empty set means the peer stopped typing. */
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingMessage.TypingStatus> typingStatusSet);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1), CONNECTED(0), CONNECTING(1), DISCONNECTED(2), KICKED_OFFLINE_BY_OTHER_CLIENT(3);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

    public enum ErrorCode {
        PARAMETER_ERROR(33003, "parameter error"), RC_NET_UNAVAILABLE(30002, "not connected or the server can't be reached"),
        NOT_IN_DISCUSSION(21406, "not in discussion"), NOT_IN_GROUP(22406, "not in group");

        private final int code;
        private final String message;

        ErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
