/*
 * Parses group JSON with Gson into either one GroupInfo or a list and keeps the result in a field.
 * Each parse method returns this, so a call can be chained straight into the matching getter.
 */
package com.zennomex.hrms.im.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class GroupInfoBiz {

    private GroupInfo groupInfo;
    private ArrayList<GroupInfo> groupInfos;

    public GroupInfoBiz() {
        groupInfos = new ArrayList<>();
    }

    public GroupInfoBiz parseJSON(String json) {
        // On failure the stack trace is printed and the earlier value is kept, so groupInfo stays
        // null until a parse succeeds.
        try {
            groupInfo = new Gson().fromJson(json,GroupInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    public GroupInfoBiz parseJSONList(String json) {
        try {
            Type type = new TypeToken<ArrayList<GroupInfo>>(){}.getType();
            groupInfos = new Gson().fromJson(json,type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public ArrayList<GroupInfo> getGroupInfos() {
        return groupInfos;
    }
}
