/*
 * Produces StaffInfo lists from three sources: a JSON string mapped by Gson, TopContactBean
 * objects, and an org.json array with server-side key names. Each path ends in
 * getMulTenAntModeList, which copies userId into userIdOrAccount so the equality key of StaffInfo
 * is set.
 */
package com.zennomex.hrms.im.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.hrms.bean.TopContactBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 员工信息model层
 */
public class StaffInfoBiz {
    public ArrayList<StaffInfo> getStaffInfoList(String JSONarr) {
        ArrayList<StaffInfo> stafflList = null;
        try {
            Type type = new TypeToken<ArrayList<StaffInfo>>(){}.getType();
            stafflList  = new Gson().fromJson(JSONarr,type);
        } catch (Exception e) {
            stafflList = new ArrayList<StaffInfo>();
        }
        //空串或"null"时Gson返回null
        if (stafflList == null) {
            stafflList = new ArrayList<StaffInfo>();
        }
        return getMulTenAntModeList(stafflList);
    }
    public ArrayList<StaffInfo> getStaffInfoList(ArrayList<TopContactBean> topContactBeen) {
        ArrayList<StaffInfo> stafflList = new ArrayList<>();
        for (int i = 0; i < topContactBeen.size(); i++) {
            StaffInfo staffInfo = new StaffInfo();
            staffInfo.setUserId(topContactBeen.get(i).getTargetId());
            staffInfo.setUserName(topContactBeen.get(i).getTargetName());
            staffInfo.setAvatar(topContactBeen.get(i).getTargetUrl());
            staffInfo.setAccountNumber(topContactBeen.get(i).getAccountNumber());
            // Every entry from this source gets the same fixed gender value.
            staffInfo.setGenderId("男");
            stafflList.add(staffInfo);
        }
        return getMulTenAntModeList(stafflList);
    }



    //从JSONArray数组中得到员工信息
    public ArrayList<StaffInfo> getStaffInfoList(JSONArray deptStaffJSONArr) throws JSONException {
        ArrayList<StaffInfo> stafflList = new ArrayList<>();
        for (int i = 0; i < deptStaffJSONArr.length(); i++) {
            StaffInfo staff = new StaffInfo();
            JSONObject js = deptStaffJSONArr.getJSONObject(i);
            // userId is optional here through optString, while the other four keys are required
            // and a missing one makes getString throw JSONException.
            staff.setUserId(js.optString("userId"));
            staff.setUserName(js.getString("empName"));
            staff.setAccountNumber(js.getString("empCode"));
            staff.setGenderId(js.getString("gender"));
            staff.setAvatar(js.getString("avatar"));
            stafflList.add(staff);
        }
        return getMulTenAntModeList(stafflList);
    }
    /**
     * Updates each element in place and returns the same list object. For example, an entry with
     * userId u1 gets userIdOrAccount u1, while an entry with a null userId keeps a null key and
     * compares unequal to every other instance.
     */
    private ArrayList<StaffInfo> getMulTenAntModeList(ArrayList<StaffInfo> staffInfotList) {
        for (int i = 0; i < staffInfotList.size(); i++) {
            staffInfotList.get(i).setUserIdOrAccount(staffInfotList.get(i).getUserId());
        }
        return staffInfotList;
    }

}
