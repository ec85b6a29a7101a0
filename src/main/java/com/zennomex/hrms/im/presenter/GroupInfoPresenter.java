/*
 * Backs a group-details screen. It fetches the members, the group name and avatar, the newest
 * bulletin and the mute state, and pushes each result into the IGroupInfoActivity view. It then
 * carries out the owner and member actions: dismiss, quit, transfer, mute, contact binding, avatar
 * change and clearing history. Member data lands in staffInfoList, which isGroupCreater and
 * getCreatorInfo read, so owner checks only give real answers after the member request has
 * returned. Name, avatar and binding changes are written back into the shared GroupInfo object,
 * and name or avatar changes are also pushed to the IM group cache.
 */
package com.zennomex.hrms.im.presenter;

import android.graphics.Bitmap;
import android.util.Log;

import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.im.activity.IGroupInfoActivity;
import com.zennomex.hrms.im.model.GroupInfo;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.im.model.StaffInfoBiz;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.message.IM;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupInfoPresenter {

    private IGroupInfoActivity iGroupInfoActivity;
    private StaffInfoBiz staffInfoBiz;
    private static final String TAG = GroupInfoPresenter.class.getCanonicalName();
    /**
     * The same GroupInfo instance the caller passed in; loadGroupData and switchAddToContact write
     * name, avatar and binding into it, so the caller sees those changes too.
     */
    private GroupInfo groupInfo;
    /**
     * Full member list from the latest member response, never truncated; owner lookups and
     * getStaffInfos read it, and it stays empty until that response arrives.
     */
    private ArrayList<StaffInfo> staffInfoList = new ArrayList<>();

    public GroupInfoPresenter(IGroupInfoActivity iGroupInfoActivity, GroupInfo groupInfo) {
        this.iGroupInfoActivity = iGroupInfoActivity;
        this.staffInfoBiz = new StaffInfoBiz();
        this.groupInfo = groupInfo;
    }

    /**
     * Starts four independent lookups, each reporting through its own callback; nothing here waits
     * for them or orders them, so view updates may arrive in any order.
     */
    public void initData() {
        initGroupMembers();
        initNoDisturbStatus();
        loadGroupData();
        initGroupBullet();
    }

    public void initGroupMembers() {
        String param = String.format("i/api/rongCloudGroup/queryGroupMemberListByGroupID?groupId=%s", groupInfo.getGroupId());
        OkHttpClientManager.getAsyn(new HttpInfoBean(param, "GET", SharedPreferenceUtils.getToken(), ""), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                iGroupInfoActivity.setErrorType(NetErrorType.SERVER_ERROR);
            }

            @Override
            public void onResponse(String response) {
                doGroupMemberResponse(response);
            }
        });
    }

    private void loadGroupData() {
        String param = String.format("i/api/rongCloudGroup/queryGroupInfoByGroupId?groupId=%s", groupInfo.getGroupId());
        OkHttpClientManager.getAsyn(new HttpInfoBean(param, "GET", SharedPreferenceUtils.getToken(), ""), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                iGroupInfoActivity.setErrorType(NetErrorType.SERVER_ERROR);
            }

            @Override
            public void onResponse(String response) {
                Log.e("Groupinfo", response + "--");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the first entry of "rows" is used; an empty or missing array throws
                    // JSONException and the view gets NO_DATA.
                    jsonObject = jsonObject.getJSONArray("rows").getJSONObject(0);
                    String groupName = jsonObject.getString("groupName");
                    String groupPortraitUri = jsonObject.getString("groupPortraitUri");
                    groupInfo.setGroupName(groupName);
                    groupInfo.setGroupPortraitUri(groupPortraitUri);
                    // Binding is true only for the exact value "Y"; anything else means not bound.
                    groupInfo.setBinding("Y".equals(jsonObject.getString("isBinding")));
                    iGroupInfoActivity.finisBasicData(groupInfo);
                    // Runs after the name was set on groupInfo, because refreshCache reads the
                    // name from there.
                    refreshCache(groupPortraitUri);

                } catch (JSONException e) {
                    iGroupInfoActivity.setErrorType(NetErrorType.NO_DATA);
                }
            }
        });
    }

    /**
     * Turns the member reply into the avatar grid: the full list is stored, a display copy is cut
     * to leave room for action cells, and placeholder entries for those actions are appended.
     */
    private void doGroupMemberResponse(String response) {

        Log.d(TAG, "doGroupMemberResponse: response=" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            String users = jsonObject.getString("rows");
            ArrayList<StaffInfo> list = staffInfoBiz.getStaffInfoList(users);
            // staffInfoList must be refilled before isGroupCreater runs below, since that check
            // searches it for the owner.
            staffInfoList.clear();
            staffInfoList.addAll(list);
            boolean useDefaultAvatarUrl = false;

            // Example: an owner with 25 members gets 18 avatars plus "delete" and "create" cells,
            // 20 in all; a non-owner with 25 gets 19 plus "create", also 20; an owner with 10 gets
            // all 10 plus two cells, with the default-avatar flag set.
            if (isGroupCreater() && list.size() > 18) {
                // 创建者最后需要有 + 和 - 两个按钮
                list = subArrayList(list, 18);
            } else if (!isGroupCreater() && list.size() > 19) {
                // 非创建者最后需要有 + 按钮
                list = subArrayList(list, 19);
            } else {
                // 不会被截取为 18或19 个头像
                useDefaultAvatarUrl = true;
            }

            // The "delete" placeholder is added only for the owner, and always before "create", so
            // "create" is the last cell.
            if (isGroupCreater()) {
                StaffInfo delete = new StaffInfo();
                delete.setUserName("delete");
                list.add(delete);
            }

            StaffInfo create = new StaffInfo();
            create.setUserName("create");
            list.add(create);

            // The flag is true only when no members were cut off.
            iGroupInfoActivity.updateGroupMembers(list, useDefaultAvatarUrl);
            iGroupInfoActivity.setView();

        } catch (JSONException e) {
            e.printStackTrace();
            iGroupInfoActivity.setErrorType(NetErrorType.SERVER_ERROR);
        }

    }

    /**
     * Returns a new list holding the first size entries and empties the source; if size exceeds
     * the source length, the source comes back untouched. staffInfoList is a separate list, so
     * clearing the source here does not shrink it.
     */
    private ArrayList<StaffInfo> subArrayList(ArrayList<StaffInfo> list, int size) {
        if (size > list.size()) {
            return list;
        }
        ArrayList<StaffInfo> newList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            newList.add(list.get(i));
        }
        list.clear();
        return newList;
    }

    /**
     * Takes the first member whose role equals the owner label and compares that member's
     * id-or-account with the saved account of the signed-in user. It returns false when no account
     * is saved; before members load, the loop finds nothing and createrID stays empty.
     */
    public boolean isGroupCreater() {
        String createrID = "";
        for (StaffInfo staffInfo : staffInfoList) {
            if (staffInfo.getGroupRole() != null && staffInfo.getGroupRole().equals("群主")) {
                createrID = staffInfo.getUserIdOrAccount();
                Log.d(TAG, "isGroupCreater: createrID=" + createrID);
                break;
            }
        }

        String id = SharedPreferenceUtils.getSavedUserAcount();
        Log.d(TAG, "isGroupCreater: id=" + id);

        return id != null && id.equals(createrID);
    }

    /**
     * Returns the first member holding the owner role, or null when the list is empty or has no
     * owner.
     */
    public StaffInfo getCreatorInfo() {
        StaffInfo staffInfo;
        for (int i = 0; i < staffInfoList.size(); i++) {
            staffInfo = staffInfoList.get(i);
            if (staffInfo.getGroupRole() != null && staffInfo.getGroupRole().equals("群主")) {
                return staffInfo;
            }
        }
        return null;
    }

    /**
     * Hands out the live list itself, so a caller that changes it also changes what the owner
     * checks read.
     */
    public ArrayList<StaffInfo> getStaffInfos() {
        return staffInfoList;
    }

    /**
     * Sends the current group id and name from groupInfo along with the given image, so the name
     * must already be up to date when this runs.
     */
    private void refreshCache(String image) {
        IM.refreshGroupInfoCache(groupInfo.getGroupId(), groupInfo.getGroupName(), image);
    }

    /**
     * Asks the server to dismiss the group for the saved account; on success the view is told and
     * the local group conversation is removed.
     */
    public void dismissGroup() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", groupInfo.getGroupId());
            jsonObject.put("userId", SharedPreferenceUtils.getSavedUserAcount());

        } catch (JSONException e) {
            // Stops before any request when the body cannot be built.
            iGroupInfoActivity.setErrorType(NetErrorType.NO_DATA);
            return;
        }
        OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/rongCloudGroup/dismissGroup", "POST", SharedPreferenceUtils.getToken(), jsonObject.toString()), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                iGroupInfoActivity.setErrorType(NetErrorType.SERVER_ERROR);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply without a boolean "success" field lands in the catch and shows as
                    // NO_DATA rather than as a failed dismiss.
                    if (jsonObject.getBoolean("success")) {
                        // The first argument true marks a dismissal; quitGroup passes false to the
                        // same callback.
                        iGroupInfoActivity.onQuitGroupFinished(true, true);
                        removeConversation();
                    } else {
                        iGroupInfoActivity.onQuitGroupFinished(true, false);
                    }

                } catch (JSONException e) {
                    iGroupInfoActivity.setErrorType(NetErrorType.NO_DATA);
                }
            }
        });

    }


    /**
     * Reads the local mute setting for this group conversation and mirrors it in the view's
     * switch.
     */
    private void initNoDisturbStatus() {
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP,
                groupInfo.getGroupId(),
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus
                                                  conversationNotificationStatus) {

                        // Only DO_NOT_DISTURB turns the switch on; every other status turns it
                        // off.
                        if (conversationNotificationStatus
                                .equals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)) {
                            iGroupInfoActivity.setNotficationSwitch(true);
                        } else {
                            iGroupInfoActivity.setNotficationSwitch(false);
                        }

                    }

                    // A lookup error leaves the switch as the view already had it.
                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
    }

    /**
     * Shows the content of the newest bulletin, or placeholder text when the request fails, the
     * list is empty or a field is missing.
     */
    private void initGroupBullet() {
        String path = String.format("i/api/rongCloudGroup/queryNewestBulletin?groupId=%s", groupInfo.getGroupId());
        OkHttpClientManager.getAsyn(new HttpInfoBean(path, "GET", SharedPreferenceUtils.getToken(), ""), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                iGroupInfoActivity.setBulletShortContent("暂无公告");
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject = jsonObject.getJSONArray("rows").getJSONObject(0);
                    // The title is read but only the content is shown; a missing key throws and
                    // falls through to the placeholder.
                    String title = jsonObject.getString("bulletinTitle");
                    String content = jsonObject.getString("bulletinContent");
                    if (title != null && content != null) {
                        iGroupInfoActivity.setBulletShortContent(content);
                    }

                } catch (JSONException e) {
                    iGroupInfoActivity.setBulletShortContent("暂无公告");
                }
            }
        });
    }

    // 清空消息
    public void clearChatHistory() {
        // Reports only a success or failure flag to the view; no state held here changes.
        IM.clearChatHistory(groupInfo.getGroupId(), new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                iGroupInfoActivity.onClearMessageHistory(true);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                iGroupInfoActivity.onClearMessageHistory(false);
            }
        });
    }

    /**
     * Maps the switch to DO_NOT_DISTURB when checked and NOTIFY otherwise; the outcome is ignored,
     * so on failure the view keeps the position the user set.
     */
    public void switchNoDisturb(boolean ischecked) {
        Conversation.ConversationNotificationStatus status;
        if (ischecked) {
            status = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        } else {
            status = Conversation.ConversationNotificationStatus.NOTIFY;
        }

        RongIM.getInstance().setConversationNotificationStatus(
                Conversation.ConversationType.GROUP,
                groupInfo.getGroupId(),
                status,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus status) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    /**
     * Binds or unbinds the group from the contact list only when the requested state differs from
     * groupInfo's binding flag; a matching state returns at once with no request and no dialog.
     */
    public void switchAddToContact(boolean ischecked) {
        String preMsg;
        String request;

        // Example: checked with binding false picks the add endpoint; unchecked with binding true
        // picks the unbind endpoint; checked with binding true does nothing.
        if (ischecked && !groupInfo.isBinding()) {
            preMsg = "群组添加至通讯录";
            request = "i/api/rongCloudGroup/addBindingGroupsStaff";
        } else if (!ischecked && groupInfo.isBinding()) {
            preMsg = "从通讯录移除群组";
            request = "i/api/rongCloudGroup/unboundRelationship";
        } else {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", groupInfo.getGroupId());
            HttpInfoBean httpInfoBean = new HttpInfoBean(request, "POST", SharedPreferenceUtils.getToken(), jsonObject.toString());
            // The progress dialog opens only once the request is built, and both callbacks close
            // it.
            iGroupInfoActivity.dialog(true, "处理中...");

            OkHttpClientManager.postAsyn(httpInfoBean, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call request, Exception e) {
                    iGroupInfoActivity.dialog(false, "");
                }

                @Override
                public void onResponse(String response) {
                    iGroupInfoActivity.dialog(false, "");
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        jsonObject.optString("message");
                        // A missing or non-boolean "success" field counts as failure.
                        boolean success = jsonObject.optBoolean("success");
                        String finalMsg;
                        if (success) {
                            finalMsg = preMsg + "成功";
                            // Flipping the local flag on success makes later toggles choose the
                            // right endpoint.
                            groupInfo.setBinding(!groupInfo.isBinding());

                        } else {
                            finalMsg = preMsg + "失败";
                        }
                        // The message is the action prefix plus a success or failure suffix; a
                        // network error only closes the dialog and sends no result to the view.
                        iGroupInfoActivity.setSwitchToContact(success, finalMsg);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the current user from the group: userIds carries a one-element array of that user
     * id, serialized as a string, with operation QUIT. removeMemberFromGroup uses the same
     * endpoint with another operation to remove others.
     */
    public void quitGroup() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", groupInfo.getGroupId());
            JSONArray jsonArray = new JSONArray();
            String userId = Utils.getUserId();
            jsonArray.put(userId);
            jsonObject.put("operatorUserId", userId);
            jsonObject.put("userIds", jsonArray.toString());
            jsonObject.put("operation", "QUIT");
        } catch (JSONException e) {
            iGroupInfoActivity.setErrorType(NetErrorType.NO_DATA);
            return;
        }
        OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/rongCloudGroup/quiteGroup", "POST", SharedPreferenceUtils.getToken(), jsonObject.toString()), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                iGroupInfoActivity.setErrorType(NetErrorType.SERVER_ERROR);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success also removes the local conversation; the first callback argument
                    // false marks a quit rather than a dismissal.
                    if (jsonObject.getBoolean("success")) {
                        iGroupInfoActivity.onQuitGroupFinished(false, true);
                        removeConversation();
                    } else {
                        iGroupInfoActivity.onQuitGroupFinished(false, false);
                    }

                } catch (JSONException e) {
                    iGroupInfoActivity.setErrorType(NetErrorType.NO_DATA);
                }

            }
        });

    }

    /**
     * Deletes the local group conversation after a dismiss or quit; the outcome is only logged.
     */
    private void removeConversation() {
        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP,
                groupInfo.getGroupId(), new RongIMClient
                        .ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean bool) {
                        Log.d(TAG, "onSuccess: RongIM.getInstance().removeConversation() --> " + bool);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        Log.e(TAG, "onError: RongIM.getInstance().removeConversation() --> " + e.getMessage());
                    }
                });

    }

    /**
     * First of two steps: uploads the bitmap with a bearer header and, on a status of "S", passes
     * the returned objectUrl to updateAvatar, which sets it on the group.
     */
    public void uploadImage(Bitmap bitmap) {

        OkHttpClientManager.uploadImage("i/api/rongCloudObjectUpload",
                new Headers.Builder().add("Authorization", "Bearer " + SharedPreferenceUtils.getToken()).build(),
                bitmap,
                new OkHttpClientManager.ResultCallback() {
                    @Override
                    public void onError(Call request, Exception e) {
                        iGroupInfoActivity.onUploadAvatarFinished(null, false);
                    }

                    @Override
                    public void onResponse(Object response) {
                        String data = (String) response;
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Any other status, or a parse error, ends at the failure callback
                            // below; a parse error also sets NO_DATA first.
                            if ("S".equals(jsonObject.getString("status"))) {
                                jsonObject = jsonObject.getJSONObject("returnData");
                                String imageUrl = jsonObject.getString("objectUrl");
                                updateAvatar(imageUrl);
                                return;
                            }
                        } catch (JSONException e) {
                            iGroupInfoActivity.setErrorType(NetErrorType.NO_DATA);
                        }
                        iGroupInfoActivity.onUploadAvatarFinished(null, false);
                    }
                });

    }

    public void updateAvatar(final String url) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", groupInfo.getGroupId());
            jsonObject.put("groupPortraitUri", url);
            jsonObject.put("operatorUserId", Utils.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/rongCloudGroup/updateGroupAvatar", "POST",
                SharedPreferenceUtils.getToken(), jsonObject.toString()), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                iGroupInfoActivity.onUploadAvatarFinished(null, false);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        // On success the view gets the URL and the IM cache is refreshed with the
                        // current name and the new image; groupInfo's own portrait field is left
                        // unchanged.
                        iGroupInfoActivity.onUploadAvatarFinished(url, true);//上传成功后显示图片
                        refreshCache(url);
                        return;
                    }
                } catch (JSONException e) {
                }
                // Reached on a false success flag or on any parse error.
                iGroupInfoActivity.onUploadAvatarFinished(null, false);
            }
        });
    }

    /**
     * Asks the server to make newMasterId the owner, with the current user as operator. The view
     * gets only a boolean, and staffInfoList is not updated, so owner checks keep reporting the
     * old owner until members are reloaded.
     */
    public void transferGroup(String newMasterId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newMasterId", newMasterId);
            jsonObject.put("groupId", groupInfo.getGroupId());
            jsonObject.put("operatorUserId", Utils.getUserId());
            Log.d(TAG, "transferGroup: " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/rongCloudGroup/changeGroupMaster", "POST",
                SharedPreferenceUtils.getToken(), jsonObject.toString()), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                iGroupInfoActivity.onGroupTransferFinished(false);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        iGroupInfoActivity.onGroupTransferFinished(true);
                        return;
                    }
                } catch (JSONException e) {
                }
                iGroupInfoActivity.onGroupTransferFinished(false);
            }
        });
    }
}
