package com.zennomex.hrms.bean;

/**
 * One node (company or department) of a department path.
 */
public class GroupBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
