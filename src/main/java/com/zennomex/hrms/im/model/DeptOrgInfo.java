package com.zennomex.hrms.im.model;

import java.util.ArrayList;

/*
 *部门组织信息：当前部门的id、name，子部门列表，员工列表，以及从顶层到当前部门的层级部门列表
 */
public class DeptOrgInfo {
    private String departmentId;
    private String departmentName;
    private ArrayList<DeptInfo> childDeptList;
    private ArrayList<StaffInfo> stafList;
    private ArrayList<DeptInfo> levelDeptList;

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public ArrayList<DeptInfo> getChildDeptList() {
        return childDeptList;
    }

    public void setChildDeptList(ArrayList<DeptInfo> childDeptList) {
        this.childDeptList = childDeptList;
    }

    public ArrayList<StaffInfo> getStafList() {
        return stafList;
    }

    public void setStafList(ArrayList<StaffInfo> stafList) {
        this.stafList = stafList;
    }

    public ArrayList<DeptInfo> getLevelDeptList() {
        return levelDeptList;
    }

    public void setLevelDeptList(ArrayList<DeptInfo> levelDeptList) {
        this.levelDeptList = levelDeptList;
    }
}
