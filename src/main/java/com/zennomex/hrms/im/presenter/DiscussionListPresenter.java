/*
 * Keeps its own copy of a discussion's staff list for the list screen. It filters the list by a
 * search key and tracks which entries are checked for removal, matching them by
 * getUserIdOrAccount. delete sends one async RongIM removal for each checked entry. Each callback
 * counts a success or a failure, and a success also drops that member from the local list. When
 * the two counts together reach the number checked, refresh clears the checks and redraws the
 * list.
 */
package com.zennomex.hrms.im.presenter;

import com.zennomex.hrms.im.activity.DiscussionListActivity;
import com.zennomex.hrms.im.activity.IDiscussionListActivity;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.utils.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Discussion;

import java.util.ArrayList;

public class DiscussionListPresenter {
    private ArrayList<StaffInfo> staffInfos = new ArrayList<>();
    private ArrayList<StaffInfo> searchInfos = new ArrayList<>();
    private ArrayList<StaffInfo> checkDeleteInfos = new ArrayList<>();
    private int mode = 0;
    private IDiscussionListActivity iDiscussionListActivity;
    private String type;
    private String targetId;
    private Discussion discussion;
    private int successNum;
    private int failureNum;
    private static final String TAG = "DiscussionListPresenter";
    private ArrayList<Integer> deletedIdx = new ArrayList<>();

    /**
     * Copies the given entries into this presenter's own list, so removing members here does not
     * change the caller's list object.
     */
    public DiscussionListPresenter(ArrayList<StaffInfo> staffInfos, IDiscussionListActivity iDiscussionListActivity, String type, Discussion discussion) {
        this.staffInfos.clear();
        this.staffInfos.addAll(staffInfos);
        this.iDiscussionListActivity = iDiscussionListActivity;
        this.type = type;
        this.targetId = discussion.getId();
        this.discussion = discussion;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Keeps entries whose user name, account number or gender ID contains the key. An empty key
     * matches every entry, because contains("") is true.
     */
    public void serach(String key) {
        searchInfos.clear();
        for (int i = 0; i < staffInfos.size(); i++) {
            StaffInfo info = staffInfos.get(i);
            if (info.getUserName().contains(key) || info.getAccountNumber().contains(key) || info.getGenderId().contains(key)) {
                searchInfos.add(info);
            }
        }
        iDiscussionListActivity.updateDataSet(searchInfos);
    }

    /**
     * Shows the full list again, which includes members removed so far.
     */
    public void reset() {
        iDiscussionListActivity.updateDataSet(staffInfos);
    }

    private void unCheck(StaffInfo info) {

        String accossNum = info.getUserIdOrAccount();
        for (int i = 0; i < checkDeleteInfos.size(); i++) {
            StaffInfo info1 = checkDeleteInfos.get(i);
            String accossNum1 = info1.getUserIdOrAccount();
            if (accossNum != null && accossNum.equals(accossNum1)) {
                checkDeleteInfos.remove(i);
            }
        }
    }

    /**
     * Adds the entry if it is unchecked and removes it if it is checked, then sends the new count
     * to the view. A null entry is ignored.
     */
    public void toggleCheck(StaffInfo info) {
        if (info == null)
            return;
        if (!isChecked(info)) {
            checkDeleteInfos.add(info);
        } else {
            unCheck(info);
        }
        updateDeleteNum();
    }

    /**
     * Matches on getUserIdOrAccount, so an entry whose ID is null never counts as checked.
     */
    public boolean isChecked(StaffInfo info) {
        for (int i = 0; i < checkDeleteInfos.size(); i++) {
            StaffInfo info1 = checkDeleteInfos.get(i);
            if (info.getUserIdOrAccount() != null && info.getUserIdOrAccount().equals(info1.getUserIdOrAccount())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets both counters for this batch. Removals are sent only in MODE_DISCUSSION; in other
     * modes nothing is sent.
     */
    public void delete() {
        successNum = 0;
        failureNum = 0;
        if (mode == DiscussionListActivity.MODE_DISCUSSION) {
            for (int i = 0; i < checkDeleteInfos.size(); i++) {
                removeMemberFromDiscussion(checkDeleteInfos.get(i).getUserIdOrAccount());
            }
        }
    }

    public ArrayList<Integer> getDeletedIdx() {
        return deletedIdx;
    }

    private void removeMemberFromDiscussion(final String memberId) {
        RongIM.getInstance().removeMemberFromDiscussion(targetId, memberId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                successNum++;
                removeMemberFromList(memberId);
                // With three entries checked, two successes and one failure reach a sum of 3 on
                // the last callback, and refresh runs once. This needs checkDeleteInfos to stay
                // unchanged while requests are pending.
                if ((successNum + failureNum) == checkDeleteInfos.size())
                    refresh();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                failureNum++;
                if ((successNum + failureNum) == checkDeleteInfos.size())
                    refresh();
            }
        });

    }

    private void refresh() {
        checkDeleteInfos.clear();
        iDiscussionListActivity.updateDataSet(staffInfos);
        updateDeleteNum();
    }

    /**
     * Removes only the first entry whose ID matches the removed member.
     */
    private void removeMemberFromList(String memberId) {
        for (int i = 0; i < staffInfos.size(); i++) {
            String accossNum = memberId;
            StaffInfo info1 = staffInfos.get(i);
            String accossNum1 = info1.getUserIdOrAccount();
            if (accossNum != null && accossNum.equals(accossNum1)) {
                staffInfos.remove(i);
                break;
            }
        }
    }

    /**
     * Compares against Utils.getUserId(); a null stored ID never matches.
     */
    public boolean isCurrentUser(String account) {
        String userId = Utils.getUserId();
        return userId != null && userId.equals(account);
    }

    private void updateDeleteNum() {
        iDiscussionListActivity.updateDeleteNum(checkDeleteInfos.size());
    }
}
