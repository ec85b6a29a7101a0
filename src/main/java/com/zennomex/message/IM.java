/*
 * Wraps the RongIM SDK in a lazily created singleton. It registers user and group info providers
 * that return nothing at once and refresh RongIM's caches later from server lookups. It connects
 * only from the app's main process. Group info fetched from the server is pushed into RongIM's
 * cache and the local contact database before the caller's callback and the registered IMListener
 * are told. Static helpers refresh a group entry directly, send an @all text message to a group
 * and clear a group's local history.
 */
package com.zennomex.message;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.zennomex.hrms.bean.ColleagueDetailBean;
import com.zennomex.hrms.database.ContactDataBaseUtils;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.im.model.GroupInfo;
import com.zennomex.hrms.im.model.GroupInfoBiz;
import com.zennomex.hrms.utils.ContactUtils;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class IM {

    /**
     * Created on the first group response that reaches doResponse, then reused for later parses.
     */
    private GroupInfoBiz groupInfoBiz;
    /**
     * Optional; while null, group lookups only refresh the caches and the caller's callback.
     */
    private IMListener listener;

    private IM() {
    }

    public static IM getInstance() {
        // The holder class is initialised on the first call, so the instance is built lazily, and
        // JVM class initialisation makes that happen once.
        return SingletonHolder.sInstance;
    }

    public void setIMListener(IMListener listener) {
        this.listener = listener;
    }

    public void setUserInfoProvider() {
        // The second argument asks RongIM to cache the user info it is later given.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // The lookup is asynchronous: this provider returns null at once, and the UserInfo
                // appears once success calls refreshUserInfoCache.
                findUserById(userId);
                return null;
            }
        }, true);
    }

    private void findUserById(String userId) {
        ContactUtils.getPersonInfor(userId, new ContactUtils.SuccessCallBack() {
            @Override
            public void success(ColleagueDetailBean infor) {
                String avatar = infor.getAvatar();
                // An empty avatar is replaced by a default image address for the RongIM cache
                // entry.
                if (StringUtils.isEmpty(avatar)) {
                    avatar = "http://static.example/upload/male-36@2x.png";
                }
                // The local contact row receives the avatar value as returned by the server, while
                // the cache below receives the value after the default is applied.
                ContactDataBaseUtils.replace(infor.getUserId(), infor.getEmpName(), infor.getAvatar());
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(infor.getUserId(),
                        infor.getEmpName(), Uri.parse(avatar)));
            }
        });
    }

    public void connect(Context context, String token, RongIMClient.ConnectCallback connectCallback) {
        // only connect from the main process
        if (context.getApplicationInfo().packageName.equals(getCurProcessName(context))) {
            RongIM.connect(token, connectCallback);
        }

    }

    /**
     * Scans the running processes for the one whose pid equals this process's pid and returns its
     * name, or null when no entry matches.
     */
    private String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public void setGroupInfoProvider() {
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                // Passing null as the callback means only the caches and the listener see the
                // result.
                findGroupById(groupId, null);
                return null;
            }
        }, true);
    }

    public void findGroupById(String gid, @Nullable OkHttpClientManager.ResultCallback<GroupInfo> groupInfoResultCallback) {
        // The id is inserted into the query string as given, without URL encoding.
        String url = String.format("i/api/rongCloudGroup/queryGroupInfoByGroupId?groupId=%s", gid);
        // The token is read from shared preferences on each call, and the request body is empty.
        OkHttpClientManager.getAsyn(new HttpInfoBean(url, "GET", SharedPreferenceUtils.getToken(), ""), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onResponse(String response) {
                doResponse(response, groupInfoResultCallback);
            }

            @Override
            public void onError(Call request, Exception e) {
                if (groupInfoResultCallback != null) {
                    groupInfoResultCallback.onError(request, e);
                }
            }
        });
    }

    /**
     * Any failure while parsing is caught below and reported as onError with a null Call.
     */
    private void doResponse(String response, @Nullable OkHttpClientManager.ResultCallback<GroupInfo> groupInfoResultCallback) {
        try {
            JSONObject object = new JSONObject(response);
            JSONArray jsonArray = object.getJSONArray("rows");
            if (groupInfoBiz == null) {
                groupInfoBiz = new GroupInfoBiz();
            }
            // Only the first element of "rows" is used; an empty array makes getString(0) throw,
            // which ends up in the catch block.
            GroupInfo groupInfoBean = groupInfoBiz.parseJSON(jsonArray.getString(0)).getGroupInfo();
            // A null parse result ends the method silently, so the caller's callback gets neither
            // onResponse nor onError.
            if (groupInfoBean != null) {
                RongIM.getInstance().refreshGroupInfoCache(new Group(groupInfoBean.getGroupId()
                        , groupInfoBean.getGroupName(), Uri.parse(groupInfoBean.getGroupPortraitUri())));
                ContactDataBaseUtils.replace(groupInfoBean.getGroupId()
                        , groupInfoBean.getGroupName(), groupInfoBean.getGroupPortraitUri());
                // Both caches are updated before the caller and the listener are notified, so they
                // can read the new name from either cache.
                if (groupInfoResultCallback != null) {
                    groupInfoResultCallback.onResponse(groupInfoBean);
                }
                if (listener != null) {
                    listener.onGroupNameChange(groupInfoBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (groupInfoResultCallback != null) {
                groupInfoResultCallback.onError(null, e);
            }
        }
    }

    public static void refreshGroupInfoCache(String gid, String groupName, String groupPortraitUri) {
        // If any of the three values is empty, neither the RongIM cache nor the local database is
        // touched.
        if (StringUtils.isEmpty(gid) || StringUtils.isEmpty(groupName) || StringUtils.isEmpty(groupPortraitUri)) {
            return;
        }
        RongIM.getInstance().refreshGroupInfoCache(new Group(gid, groupName, Uri.parse(groupPortraitUri)));
        ContactDataBaseUtils.replace(gid, groupName, groupPortraitUri);
    }

    public static void atAllBulletin(String gid, String content) {
        TextMessage txtMessage = TextMessage.obtain(content);
        // MentionedType.ALL targets every group member, so no user id list or mention content is
        // passed.
        MentionedInfo mentionedInfo = new MentionedInfo(MentionedInfo.MentionedType.ALL, null, null);
        txtMessage.setMentionedInfo(mentionedInfo);
        io.rong.imlib.model.Message message = new io.rong.imlib.model.Message();
        message.setConversationType(Conversation.ConversationType.GROUP);
        message.setTargetId(gid);
        message.setContent(txtMessage);
        // The push content and push data are empty strings, and all three callbacks are empty, so
        // the caller never learns whether sending worked.
        RongIM.getInstance().sendMessage(message, "", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message message) {

            }

            @Override
            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 清除群聊天记录
     */
    public static void clearChatHistory(String targetId, RongIMClient.ResultCallback resultCallback) {
        // Only the GROUP conversation with this target id is cleared; the result is delivered
        // through the given callback.
        RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, targetId, resultCallback);
    }

    public interface IMListener {
        /**
         * Called from doResponse after a group lookup has parsed successfully and the caches are
         * updated.
         */
        public void onGroupNameChange(GroupInfo info);
    }

    private static class SingletonHolder {
        static IM sInstance = new IM();
    }
}
