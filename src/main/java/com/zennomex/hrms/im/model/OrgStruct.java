/*
 * Wraps either a department or a staff member as one list entry. It carries that entry across
 * Android components as a Parcelable by writing each nested Parcelable in turn.
 */
package com.zennomex.hrms.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 封装的是对外汇总的数据
 */
public class OrgStruct implements Parcelable {
    private DeptInfo deptInfo;
    private StaffInfo staffInfo;

    public OrgStruct() {
    }

    protected OrgStruct(Parcel in) {
        // Reads in the same order writeToParcel writes, department then staff. OrgStructBiz sets
        // only one of the two, so the other travels as null.
        deptInfo = in.readParcelable(DeptInfo.class.getClassLoader());
        staffInfo = in.readParcelable(StaffInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(deptInfo,flags);
        dest.writeParcelable(staffInfo,flags);
    }

    public static final Creator<OrgStruct> CREATOR = new Creator<OrgStruct>() {
        @Override
        public OrgStruct createFromParcel(Parcel in) {
            return new OrgStruct(in);
        }

        @Override
        public OrgStruct[] newArray(int size) {
            return new OrgStruct[size];
        }
    };

    public DeptInfo getDeptInfo() {
        return deptInfo;
    }

    public void setDeptInfo(DeptInfo deptInfo) {
        this.deptInfo = deptInfo;
    }

    public StaffInfo getStaffInfo() {
        return staffInfo;
    }

    public void setStaffInfo(StaffInfo staffInfo) {
        this.staffInfo = staffInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
