/*
 * Holds one staff member's profile and group-membership fields and passes them between Android
 * components as a Parcelable. Equality depends solely on userIdOrAccount, which StaffInfoBiz fills
 * from userId after each parse. The parcel constructor must read fields in the exact order
 * writeToParcel writes them, with the two booleans encoded as single bytes.
 */
package com.zennomex.hrms.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/*
 *表示员工信息的实体类，封装的是本类内的所有属性
 */
public class StaffInfo implements Parcelable,Comparable {
    private String userId; //用户ID
    private String userName;//用户姓名
    private String accountNumber;//工号
    private String genderId;//性别
    /**
     * Key used by equals and hashCode. StaffInfoBiz copies userId into it, so two entries with the
     * same userId are equal whatever their other fields hold.
     */
    private String userIdOrAccount;
    private String avatar;
    private boolean isAdmin;//是否群聊管理员
    private boolean isManager;//能否管理员工
    private String groupRole; //群组角色
    private String addGroupTime; //添加到群组的时间
    private String memberDisplayName;//群组里的昵称

    public StaffInfo() {
    }

    /**
     * The order here mirrors writeToParcel, including userIdOrAccount coming after the two flag
     * bytes rather than next to userId. Adding or moving a field in one method without the other
     * would shift every later read.
     */
    protected StaffInfo(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        accountNumber = in.readString();
        genderId = in.readString();
        avatar = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isAdmin = in.readByte() != 0;
        isManager = in.readByte() != 0;
        userIdOrAccount = in.readString();
        groupRole = in.readString();
        addGroupTime = in.readString();
        memberDisplayName = in.readString();
    }

    /**
     * Parcel.readParcelable uses this, as in OrgStruct, to rebuild instances through the protected
     * parcel constructor.
     */
    public static final Creator<StaffInfo> CREATOR = new Creator<StaffInfo>() {
        @Override
        public StaffInfo createFromParcel(Parcel in) {
            return new StaffInfo(in);
        }

        @Override
        public StaffInfo[] newArray(int size) {
            return new StaffInfo[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getGenderId() {
        return genderId;
    }

    public void setGenderId(String genderId) {
        this.genderId = genderId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public String getUserIdOrAccount() {
        return userIdOrAccount;
    }

    public void setUserIdOrAccount(String userIdOrAccount) {
        this.userIdOrAccount = userIdOrAccount;
    }

    public String getGroupRole() {
        return groupRole;
    }

    public void setGroupRole(String groupRole) {
        this.groupRole = groupRole;
    }

    public String getAddGroupTime() {
        return addGroupTime;
    }

    public void setAddGroupTime(String addGroupTime) {
        this.addGroupTime = addGroupTime;
    }


    public String getMemberDisplayName() {
        return memberDisplayName;
    }

    public void setMemberDisplayName(String memberDisplayName) {
        this.memberDisplayName = memberDisplayName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Identity is checked first, so an instance whose userIdOrAccount is null still equals
        // itself. Two distinct instances with null keys are unequal, and a non-null key matches
        // only an equal string.
        if (!(o instanceof StaffInfo)) {
            return false;
        }
        String other = ((StaffInfo) o).getUserIdOrAccount();
        return userIdOrAccount != null && userIdOrAccount.equals(other);
    }

    @Override
    public int hashCode() {
        // Uses the same key as equals, with 0 for null, so equal objects always share a hash code
        // in hash-based collections.
        return userIdOrAccount == null ? 0 : userIdOrAccount.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(accountNumber);
        dest.writeString(genderId);
        dest.writeString(avatar);
        dest.writeByte((byte) (isAdmin ? 1 : 0));
        dest.writeByte((byte) (isManager ? 1 : 0));
        dest.writeString(userIdOrAccount);
        dest.writeString(groupRole);
        dest.writeString(addGroupTime);
        dest.writeString(memberDisplayName);
    }

        @Override
        public int compareTo(@NonNull Object o) {

            return 0;
        }
}
