/*
 * Turns department data into lists of DeptInfo in one of two ways: Gson maps a JSON string
 * straight onto DeptInfo fields, or three named keys are copied out of each object in an org.json
 * array. DeptOrgInfoBiz uses both forms.
 */
package com.zennomex.hrms.im.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组织机构model层
 */
public class DeptInfoBiz {
    //从JSON数据获得部门信息
    public ArrayList<DeptInfo> getDeptInfoList(String JSON) {
        // Any Gson failure yields an empty list, but an empty or "null" string makes Gson return
        // null, and that null is returned as is.
        ArrayList<DeptInfo> deptlist = null;
        try {
            Type type = new TypeToken<ArrayList<DeptInfo>>(){}.getType();
            deptlist  = new Gson().fromJson(JSON,type);
        } catch (Exception e) {
            deptlist = new ArrayList<DeptInfo>();
        }
        return deptlist;
    }
    //从JSONArray数据获得部门信息
    public ArrayList<DeptInfo> getDeptInfoList(JSONArray childrenDept) throws JSONException {
        ArrayList<DeptInfo> deptList = new ArrayList<>();
        for (int i = 0; i < childrenDept.length(); i++) {
            DeptInfo deptInfo = new DeptInfo();
            JSONObject js = childrenDept.getJSONObject(i);
            deptInfo.setId(js.getString("departmentId"));
            deptInfo.setName(js.getString("departmentName"));
            deptInfo.setAccountNumber(js.getString("totalStaffNumber"));
            deptList.add(deptInfo);
        }
        return deptList;
    }
}
