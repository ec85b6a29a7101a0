package com.zennomex.hrms.im.activity;

import com.zennomex.hrms.im.model.StaffInfo;

import java.util.ArrayList;

/**
 * Implemented by DiscussionInfoActivity, which passes itself to DiscussionInfoPresenter.
 */
public interface IDiscussionInfoActivity {
    void setName(String name);

    void updateDataSet(ArrayList<StaffInfo> staffInfos);

    void setNotficationSwitch(boolean noNotification);

    void quit(boolean result);

    boolean isCreator();
}
