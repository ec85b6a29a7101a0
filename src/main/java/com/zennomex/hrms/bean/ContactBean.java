/*
 * Holds one contact-list entry as private fields with plain accessors that store and return values
 * unchanged. No constructor is declared, so every field starts at null, 0 or false until a setter
 * runs.
 */
package com.zennomex.hrms.bean;

import java.io.Serializable;

public class ContactBean implements Serializable {
    private String userId;
    private String userName;
    private String accountNumber;
    private String genderId;
    private String avatar;
    /**
     * An int here, unlike the String departmentId of ColleagueDetailBean; an unset id reads as 0.
     */
    private int departmentId;
    private String departmentName;

    /**
     * Kept as raw Strings; nothing in this class parses or counts them.
     */
    private String childrenDept;
    private String deptStaff;

    /**
     * totalStaffNumber and staffNumber are independent; no setter checks one against the other or
     * rejects negatives.
     */
    private int totalStaffNumber;
    private int staffNumber;
    private String deptInfo;
    private boolean hasAdmin;

    private boolean IsPerson;

    /**
     * isHasAdmin and getHasAdmin further down both return hasAdmin, so either name reads the same
     * value.
     */
    public boolean isHasAdmin() {
        return hasAdmin;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setGenderId(String genderId) {
        this.genderId = genderId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setChildrenDept(String childrenDept) {
        this.childrenDept = childrenDept;
    }

    public void setDeptStaff(String deptStaff) {
        this.deptStaff = deptStaff;
    }

    public void setTotalStaffNumber(int totalStaffNumber) {
        this.totalStaffNumber = totalStaffNumber;
    }

    public void setStaffNumber(int staffNumber) {
        this.staffNumber = staffNumber;
    }

    public void setDeptInfo(String deptInfo) {
        this.deptInfo = deptInfo;
    }

    public void setHasAdmin(boolean hasAdmin) {
        this.hasAdmin = hasAdmin;
    }

    public void setPerson(boolean person) {
        IsPerson = person;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getGenderId() {
        return genderId;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getChildrenDept() {
        return childrenDept;
    }

    public String getDeptStaff() {
        return deptStaff;
    }

    public int getTotalStaffNumber() {
        return totalStaffNumber;
    }

    public int getStaffNumber() {
        return staffNumber;
    }

    public String getDeptInfo() {
        return deptInfo;
    }

    public boolean getHasAdmin() {
        return hasAdmin;
    }

    public boolean isPerson() {
        return IsPerson;
    }
}
