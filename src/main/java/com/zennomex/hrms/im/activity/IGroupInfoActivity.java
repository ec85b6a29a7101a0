/*
 * Declares the callbacks a group-details screen receives: basic group data, the member list with
 * an owner flag, notification and contact switches, avatar upload, ownership transfer, leaving the
 * group, clearing history, a progress dialog, error state and a short bulletin text.
 */
package com.zennomex.hrms.im.activity;

import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.im.model.GroupInfo;
import com.zennomex.hrms.im.model.StaffInfo;

import java.util.ArrayList;

/**
 * 群聊信息页面
 */
public interface IGroupInfoActivity {

    void finisBasicData(GroupInfo groupInfo);

    void updateGroupMembers(ArrayList<StaffInfo> staffInfos, boolean isOwner);

    void setNotficationSwitch(boolean isOn);

    void setSwitchToContact(boolean isSwitchToContact, String type);

    void onUploadAvatarFinished(String downUrl, boolean isSaved);

    void setView();

    void onGroupTransferFinished(boolean isTransfer);

    void onQuitGroupFinished(boolean isSuccess, boolean isTransfer);

    void onClearMessageHistory(boolean isSuccess);

    void dialog(boolean isShow, String msg);

    void setErrorType(NetErrorType netErrorType);

    void setBulletShortContent(String content);
}
