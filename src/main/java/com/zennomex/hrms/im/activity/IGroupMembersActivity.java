/*
 * Callbacks GroupMembersActivity implements and passes to its presenter and list adapter, covering
 * search, list refresh, selection, current-user checks and the delete count.
 */
package com.zennomex.hrms.im.activity;

import com.zennomex.hrms.im.model.StaffInfo;

import java.util.ArrayList;

public interface IGroupMembersActivity {
    void search(String key);

    void updateDataSet(ArrayList<StaffInfo> staffInfos);

    boolean isChecked(StaffInfo staffInfo);

    void toggleCheck(StaffInfo staffInfo);

    boolean isCurrentUser(String account);

    void updateDeleteNum(int delete);
}
