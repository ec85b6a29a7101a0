/*
 * Declares the callbacks a contact-selection screen provides: marking departments and staff as
 * checked or unchecked, querying that state by id, switching between list and search fragments,
 * launching group or discussion flows, refreshing staff counts, and showing error, loading,
 * progress, tip and restart feedback. checkAll, unCheckAll and isAllChecked apply the check state
 * across a list of OrgStruct entries.
 */
package com.zennomex.hrms.im.activity;

import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.im.model.DeptInfo;
import com.zennomex.hrms.im.model.OrgStruct;
import com.zennomex.hrms.im.model.StaffInfo;

import java.util.ArrayList;

public interface IContactActivity {
    void setDeptCheck(DeptInfo deptInfo);

    void setDeptUnCheck(String dept);

    void setStaffCheck(StaffInfo staffInfo);

    void setStaffUnCheck(String staff);

    boolean isBaseStaff(String staff);

    boolean isDeptChecked(String dept);

    boolean isStaffChecked(String staff);

    void toContactSearchFrag();

    void toContactListFrag(String dept);

    void toGroup(String id, String staff, int type);

    void toDiscussion(String sourceId, String type, int sourceType);

    void updateStaffNum(String dept);

    void showErrorGroupDialog(String groupId, String content, String title, int code);

    void setError(NetErrorType netErrorType);

    void setLoad(boolean isLoad);

    void showProgressDialog(boolean isshow);

    void showTipDialog(String content,boolean finish);

    void showRestartDialog(String content);

    void checkAll(ArrayList<OrgStruct> jobInfos);

    void unCheckAll(ArrayList<OrgStruct> jobInfos);

    boolean isAllChecked(ArrayList<OrgStruct> jobInfos);
}
