/*
 * Builds one DeptOrgInfo for a department node from a JSON object. It holds the department's own
 * id and name, its child departments read from a JSON array, and its staff and chain of
 * higher-level departments read from fields that hold JSON text. The constructor fills the shared
 * deptOrgInfo field in one pass and hands list parsing to DeptInfoBiz and StaffInfoBiz.
 * getDeptOrgInfo then swaps any null list for an empty one before returning it.
 */
package com.zennomex.hrms.im.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *将部门组织Json解析为DeptOrgInfo,树tree型
 *包含：
 *1、父部门信息id，name
 *2、当前部门下的所有子部门列表
 *3、当前部门下的所有员工列表
 *4、父部门的父相关层级的部门列表
 * 封装的是从后台拿到的Json数据字符串
 */
public class DeptOrgInfoBiz {
    private DeptOrgInfo deptOrgInfo = new DeptOrgInfo();
    private DeptInfoBiz deptInfoBiz = new DeptInfoBiz();
    private StaffInfoBiz staffInfoBiz = new StaffInfoBiz();

    /**
     * A missing key makes getString or getJSONArray throw JSONException, and the constructor
     * passes that exception on, so no object is built.
     */
    public DeptOrgInfoBiz(JSONObject parentInfo) throws JSONException {

        setParentInfo(parentInfo);
        setChildDeptList(parentInfo);
        setStaffList(parentInfo);
        setLevelDeptList(parentInfo);
    }

    private void setParentInfo(JSONObject parentInfo) throws JSONException {
        String departmentId = parentInfo.getString("departmentId");
        String departmentName = parentInfo.getString("departmentName");
        deptOrgInfo.setDepartmentId(departmentId);
        deptOrgInfo.setDepartmentName(departmentName);
    }

    private void setChildDeptList(JSONObject parentInfo) throws JSONException {
        JSONArray childrenDept = parentInfo.getJSONArray("childrenDept");
        ArrayList<DeptInfo> childDeptList = deptInfoBiz.getDeptInfoList(childrenDept);
        deptOrgInfo.setChildDeptList(childDeptList);
    }

    private void setStaffList(JSONObject parentInfo) throws JSONException {
        String deptStaff = parentInfo.getString("deptStaff");
        ArrayList<StaffInfo> stafList= staffInfoBiz.getStaffInfoList(deptStaff);
        deptOrgInfo.setStafList(stafList);
    }

    private void setLevelDeptList(JSONObject parentInfo) throws JSONException {
        String deptInfo = parentInfo.getString("deptInfo");
        ArrayList<DeptInfo> levelDeptList = deptInfoBiz.getDeptInfoList(deptInfo);
        deptOrgInfo.setLevelDeptList(levelDeptList);
    }
    //空处理
    public DeptOrgInfo getDeptOrgInfo() {
        // The Gson-based string parsers return null for an empty or "null" field value, so these
        // checks keep callers from ever seeing a null list.
        if (deptOrgInfo.getStafList() == null) {
            deptOrgInfo.setStafList(new ArrayList<StaffInfo>());
        }
        if (deptOrgInfo.getChildDeptList() == null) {
            deptOrgInfo.setChildDeptList(new ArrayList<DeptInfo>());
        }
        if (deptOrgInfo.getLevelDeptList() == null) {
            deptOrgInfo.setLevelDeptList(new ArrayList<DeptInfo>());
        }
        return deptOrgInfo;
    }
}
