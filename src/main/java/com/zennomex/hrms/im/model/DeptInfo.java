package com.zennomex.hrms.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/*
 *表示部门信息的实体类：部门ID、部门名称
 *accountNumber 存放的是部门人数（DeptInfoBiz 从 totalStaffNumber 读入）
 */
public class DeptInfo implements Parcelable {
    private String id;//部门ID
    private String name;//部门名称
    private String accountNumber;//部门人数

    public DeptInfo() {
    }

    protected DeptInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        accountNumber = in.readString();
    }

    public static final Creator<DeptInfo> CREATOR = new Creator<DeptInfo>() {
        @Override
        public DeptInfo createFromParcel(Parcel in) {
            return new DeptInfo(in);
        }

        @Override
        public DeptInfo[] newArray(int size) {
            return new DeptInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(accountNumber);
    }
}
