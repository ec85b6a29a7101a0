/*
 * Stand-in for RongCloud IM 2.x, used by the app's IM part: a discussion (an ad-hoc group chat
 * kept by the IM itself) with its name, creator and members.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Discussion implements Parcelable {
    private String id;
    private String name;
    private String creatorId;
    private ArrayList<String> memberIdList;

    public Discussion(String id, String name, String creatorId, List<String> memberIdList) {
        this.id = id;
        this.name = name;
        this.creatorId = creatorId;
        this.memberIdList = new ArrayList<String>(memberIdList);
    }

    protected Discussion(Parcel in) {
        id = in.readString();
        name = in.readString();
        creatorId = in.readString();
        memberIdList = in.createStringArrayList();
    }

    public static final Creator<Discussion> CREATOR = new Creator<Discussion>() {
        @Override
        public Discussion createFromParcel(Parcel in) {
            return new Discussion(in);
        }

        @Override
        public Discussion[] newArray(int size) {
            return new Discussion[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public List<String> getMemberIdList() {
        return memberIdList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(creatorId);
        dest.writeStringList(memberIdList);
    }
}
