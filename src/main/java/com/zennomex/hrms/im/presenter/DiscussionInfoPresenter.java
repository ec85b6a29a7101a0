/*
 * Loads one discussion from RongIM and feeds it to the info screen. initData asks for the
 * discussion and, when it arrives, stores it, sets the name and shows a placeholder member list at
 * once. It then posts the member IDs to the staff detail endpoint and replaces the list with the
 * returned rows. The same call also reads the conversation's notification status to set the
 * switch. The discussion field is set only in that first callback, so getTargetId and getTitle
 * give null until it runs, and isCreator reads it while the list is built. The other methods quit
 * the discussion, change do-not-disturb and clear messages, each through RongIM async callbacks
 * whose errors are not reported except when quitting.
 */
package com.zennomex.hrms.im.presenter;

import android.util.Log;

import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.im.activity.IDiscussionInfoActivity;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.im.model.StaffInfoBiz;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscussionInfoPresenter {
    private IDiscussionInfoActivity iDiscussionInfoActivity;
    private String targetId;
    private Discussion discussion;
    private List<String> memberList;
    /**
     * initData clears this list and initStaffList fills it; doResponse then swaps in a new list,
     * so callers of getStaffInfos may hold a list that is later replaced.
     */
    private ArrayList<StaffInfo> staffInfos = new ArrayList<>();
    private StaffInfoBiz staffInfoBiz;

    public DiscussionInfoPresenter(IDiscussionInfoActivity iDiscussionInfoActivity, String targetId) {
        this.iDiscussionInfoActivity = iDiscussionInfoActivity;
        this.targetId = targetId;
        staffInfoBiz = new StaffInfoBiz();
    }

    public void initData() {
        staffInfos.clear();
        // Two independent async requests start here; their callbacks may arrive in either order.
        RongIM.getInstance().getDiscussion(targetId, new RongIMClient.ResultCallback<Discussion>() {
            @Override
            public void onSuccess(Discussion discussion) {
                // Stored before anything else so the getters and isCreator (reached through
                // initStaffList) see the loaded discussion.
                DiscussionInfoPresenter.this.discussion = discussion;
                /**
                 * 设置标题。
                 */
                iDiscussionInfoActivity.setName(DiscussionInfoPresenter.this.discussion.getName());
                /**
                 * 设置讨论组成员。
                 */
                memberList = DiscussionInfoPresenter.this.discussion.getMemberIdList();
                initStaffList(memberList);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.DISCUSSION, targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // Only DO_NOT_DISTURB turns the switch on; any other status, such as NOTIFY, turns
                // it off.
                if (conversationNotificationStatus.equals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)) {
                    iDiscussionInfoActivity.setNotficationSwitch(true);
                } else
                    iDiscussionInfoActivity.setNotficationSwitch(false);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    public String getTargetId() {
        if (null != discussion)
            return discussion.getId();
        else {
            return null;
        }
    }

    public String getTitle() {
        if (null != discussion)
            return discussion.getName();
        else
            return null;
    }

    public Discussion getDiscussion() {
        return discussion;
    }

    /**
     * Builds one placeholder per member ID, with an empty user name and the ID as account number,
     * so the view can show rows before the details arrive. Then it appends an entry named "-2",
     * plus one named "-1" only when the current user created the discussion. For example, three
     * members give five entries for the creator and four otherwise.
     */
    private void initStaffList(List<String> member) {
        for (int i = 0; i < member.size(); i++) {
            Log.e("ID", member.get(i));
            StaffInfo info = new StaffInfo();
            info.setUserName("");
            info.setAccountNumber(member.get(i));
            staffInfos.add(info);
        }
        StaffInfo info = new StaffInfo();
        info.setUserName("-2");
        staffInfos.add(info);
        if (isCreator()) {
            StaffInfo info2 = new StaffInfo();
            info2.setUserName("-1");
            staffInfos.add(info2);
        }
        iDiscussionInfoActivity.updateDataSet(staffInfos);
        // The detail lookup runs only after the placeholders are shown, and its response replaces
        // them.
        updateStaffList(member);
    }

    private void updateStaffList(List<String> keys) {
        JSONArray keysArray = new JSONArray();
        for (int i = 0; i < keys.size(); i++) {
            keysArray.put(keys.get(i));
        }
        try {
            JSONObject object = new JSONObject();
            object.put("keys", keysArray);
            // Sends a body like {"keys":["id1","id2"]} by POST with the token from shared
            // preferences.
            HttpInfoBean httpInfoBean = new HttpInfoBean("i/api/staff/batchUserDetail", "POST", SharedPreferenceUtils.getToken(), object.toString());
            OkHttpClientManager.postAsyn(httpInfoBean, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onResponse(String s) {
                    doResponse(s);
                }

                @Override
                public void onError(Call request, Exception e) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getMemberSize() {
        return memberList.size();
    }

    public ArrayList<StaffInfo> getStaffInfos() {
        return staffInfos;
    }

    /**
     * Parses the "rows" array into a fresh list and appends the same "-2" and "-1" entries again,
     * because the parsed list does not have them. If the JSON has no "rows", the exception fires
     * before the assignment and the placeholder list stays.
     */
    private void doResponse(String s) {
        try {
            JSONObject object = new JSONObject(s);
            JSONArray array = object.getJSONArray("rows");
            staffInfos = staffInfoBiz.getStaffInfoList(array);
            StaffInfo info = new StaffInfo();
            info.setUserName("-2");
            staffInfos.add(info);
            if (isCreator()) {
                StaffInfo info2 = new StaffInfo();
                info2.setUserName("-1");
                staffInfos.add(info2);
            }
            iDiscussionInfoActivity.updateDataSet(staffInfos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void quitDiscussion() {
        if (discussion != null) {
            RongIM.getInstance().quitDiscussion(discussion.getId(), new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    iDiscussionInfoActivity.quit(true);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    iDiscussionInfoActivity.quit(false);
                }
            });
        }

    }

    /**
     * isClose true maps to DO_NOT_DISTURB and false to NOTIFY, the same mapping initData reads
     * back into the switch.
     */
    public void switchNoDisturb(boolean isClose) {
        Conversation.ConversationNotificationStatus conversationNotificationStatus = isClose ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY;
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.DISCUSSION, targetId, conversationNotificationStatus, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    /**
     * Compares the discussion's creator ID with the saved account; a null saved account gives
     * false.
     */
    public boolean isCreator() {
        String account = discussion.getCreatorId();
        String tag = SharedPreferenceUtils.getSavedUserAcount();
        return tag != null && tag.equals(account);
    }

    /**
     * Clears the local message history of this discussion, and ignores both the result and any
     * error.
     */
    public void clearHistoryMessage() {
        RongIM.getInstance().clearMessages(Conversation.ConversationType.DISCUSSION, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {


            }
        });
    }
}
