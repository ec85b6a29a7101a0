/*
 * Manages a group's member list for removal: it keeps its own copy of the members, filters them by
 * a search string, tracks a selection keyed by account number and sends one batch removal request.
 * After each attempt the selection is cleared and the view is redrawn from the full list. Members
 * removed successfully accumulate in deletedStaff, which getDeletedStaff returns.
 */
package com.zennomex.hrms.im.presenter;

import android.util.Log;

import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.im.activity.IGroupMembersActivity;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.Utils;

import io.rong.imlib.model.Group;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupMembersPresenter {
    private static final String TAG = "DiscussionListPresenter";
    /**
     * The presenter's own copy of the members, so removals here leave the caller's list alone.
     */
    private ArrayList<StaffInfo> staffInfos = new ArrayList<>();
    private ArrayList<StaffInfo> searchInfos = new ArrayList<>();
    private ArrayList<StaffInfo> checkDeleteInfos = new ArrayList<>();
    /**
     * Every member removed by a successful request, gathered across all delete calls.
     */
    private ArrayList<StaffInfo> deletedStaff = new ArrayList<>();
    private IGroupMembersActivity iGroupMembersActivity;
    private String uid;
    private int type;
    private Group group;
    /**
     * Set to the batch size when the server accepts or rejects a batch as a whole; zeroed at the
     * start of each delete.
     */
    private int successNum;
    private int failureNum;

    public GroupMembersPresenter(ArrayList<StaffInfo> staffInfos, IGroupMembersActivity iGroupMembersActivity, int type, Group group) {
        this.staffInfos.clear();
        this.staffInfos.addAll(staffInfos);
        this.iGroupMembersActivity = iGroupMembersActivity;
        this.type = type;
        this.group = group;
        uid = Utils.getUserId();
    }

    /**
     * Matches by substring on user name, account number and gender id, so an empty string matches
     * everyone. Example: "12" keeps a member whose account is "A1203".
     */
    public void search(String text) {
        searchInfos.clear();
        for (int i = 0; i < staffInfos.size(); i++) {

            StaffInfo staffInfo = staffInfos.get(i);
            if (staffInfo.getUserName().contains(text) ||
                    staffInfo.getAccountNumber().contains(text) ||
                    staffInfo.getGenderId().contains(text)
                    ) {
                searchInfos.add(staffInfo);
            }
        }
        iGroupMembersActivity.updateDataSet(searchInfos);

    }

    /**
     * Shows the full list again, without any members already removed.
     */
    public void reset() {
        iGroupMembersActivity.updateDataSet(staffInfos);
    }

    private void check(StaffInfo staffInfo) {

        if (staffInfo == null) {
            return;
        }

        boolean checked = isChecked(staffInfo);
        if (!checked) {
            checkDeleteInfos.add(staffInfo);
        }
    }

    private void unCheck(StaffInfo staffInfo) {
        String id = staffInfo.getAccountNumber();
        for (int i = 0; i < checkDeleteInfos.size(); i++) {

            StaffInfo staffInfo1 = checkDeleteInfos.get(i);
            if (id != null && id.equals(staffInfo1.getAccountNumber())) {
                checkDeleteInfos.remove(i);
            }
        }
    }

    /**
     * Adds the member when no selected entry shares its account number, otherwise removes it, then
     * sends the new count to the view.
     */
    public void toggleCheck(StaffInfo staffInfo) {

        if (staffInfo == null) {
            return;
        }

        boolean checked = isChecked(staffInfo);
        if (!checked) { // 若未选中，则设置选中
            checkDeleteInfos.add(staffInfo);
        } else {
            unCheck(staffInfo);
        }

        updateDeleteNum();
    }

    /**
     * A member with a null account number never counts as selected.
     */
    public boolean isChecked(StaffInfo staffInfo) {
        for (int i = 0; i < checkDeleteInfos.size(); i++) {

            StaffInfo staffInfo1 = checkDeleteInfos.get(i);
            if (staffInfo.getAccountNumber() != null && staffInfo.getAccountNumber().equals(staffInfo1.getAccountNumber())) {
                return true;
            }
        }
        return false;
    }

    public void delete() {
        successNum = 0;
        failureNum = 0;

        try {
            removeMemberFromGroup();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends every selected member in one request with operation "kicked", and the result applies
     * to the whole batch.
     */
    private void removeMemberFromGroup() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("groupId", group.getId());
        JSONArray jsonArray = new JSONArray();

        int len = checkDeleteInfos.size();
        // Snapshot of the selection at send time, so the reply removes exactly the members that
        // were sent.
        final ArrayList<StaffInfo> sentInfos = new ArrayList<>(checkDeleteInfos);
        for (int i = 0; i < len; i++) {
            StaffInfo staffInfo = checkDeleteInfos.get(i);
            jsonArray.put(staffInfo.getUserIdOrAccount());
        }
        jsonObject.put("userIds", jsonArray.toString());
        jsonObject.put("operatorUserId", Utils.getUserId());
        jsonObject.put("operation", "kicked");

        OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/rongCloudGroup/quiteGroup",
                "POST", SharedPreferenceUtils.getToken(), jsonObject.toString()), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                failureNum = len;
                refresh();
            }

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getBoolean("success")) {
                        // All-or-nothing: success counts the whole batch and drops it from
                        // staffInfos, while a failure or an unparseable reply counts all of it as
                        // failed.
                        successNum = len;
                        deletedStaff.addAll(sentInfos);
                        staffInfos.removeAll(sentInfos);
                    } else {
                        failureNum = len;
                    }
                } catch (JSONException e) {
                    failureNum = len;
                }
                refresh();
            }
        });

    }

    public ArrayList<StaffInfo> getDeletedStaff() {
        return deletedStaff;
    }

    /**
     * Clears the selection whatever the outcome, so members from a failed batch must be picked
     * again.
     */
    private void refresh() {
        checkDeleteInfos.clear();
        iGroupMembersActivity.updateDataSet(staffInfos);
        updateDeleteNum();
    }

    private void removeMemberFromList(String id) {
        for (int i = 0; i < staffInfos.size(); i++) {
            if (id != null && id.equals(staffInfos.get(i).getAccountNumber())) {
                staffInfos.remove(i);
                break;
            }
        }
    }

    /**
     * Compares against the user id captured when the presenter was built.
     */
    public boolean isCurrentUser(String id) {
        return id != null && uid.equals(id);

    }

    private void updateDeleteNum() {
        iGroupMembersActivity.updateDeleteNum(checkDeleteInfos.size());
    }

    public boolean hasSelected() {
        return checkDeleteInfos.size() > 0;
    }
}
