package com.zennomex.hrms.bean;

/**
 * One of the user's departments: its id and its path below the company, e.g. "B-C".
 */
public class DeptInfoBean {
    private int id;
    private String jointName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJointName() {
        return jointName;
    }

    public void setJointName(String jointName) {
        this.jointName = jointName;
    }
}
