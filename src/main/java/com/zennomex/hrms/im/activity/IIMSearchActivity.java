/*
 * Declares three callbacks, each delivering the search key with its ConversationInfo results for
 * contacts, groups or the general data set.
 */
package com.zennomex.hrms.im.activity;

import com.zennomex.hrms.im.model.ConversationInfo;

import java.util.ArrayList;

public interface IIMSearchActivity {
    void updateContactSet(String key, ArrayList<ConversationInfo> dataSet);

    void updateGroupSet(String key, ArrayList<ConversationInfo> dataSet);

    void updateDataSet(String key, ArrayList<ConversationInfo> dataSet);
}
