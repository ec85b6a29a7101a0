package com.zennomex.hrms.im.activity;

import com.zennomex.hrms.im.model.StaffInfo;

import java.util.ArrayList;

/**
 * Implemented by DiscussionListActivity, which passes itself to DiscussionListPresenter.
 */
public interface IDiscussionListActivity {
    void search(String key);

    void updateDataSet(ArrayList<StaffInfo> staffInfos);

    boolean isChecked(StaffInfo staffInfo);

    void toggleCheck(StaffInfo staffInfo);

    boolean isCurrentUser(String userId);

    void updateDeleteNum(int count);
}
