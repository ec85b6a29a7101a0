/*
 * Builds a DeptInfoBean list from a JSON array in which each element's "deptInfo" array is a path
 * of id/name nodes from the company down to a department. Each bean takes the last node's id and
 * the names after the first joined with hyphens. As a side effect, the first node of the last
 * element processed becomes the companyName and companyId read by the getters, so those hold
 * parsed values only after getDeptList.
 */
package com.zennomex.hrms.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeptInfoBiz {

    private String companyName = "";
    private int companyId = 1;
    /**
     * Reused scratch list, cleared for each element; after a call it holds only the last element's
     * path.
     */
    private ArrayList<GroupBean> mGroupList;

    public DeptInfoBiz() {
        mGroupList = new ArrayList<GroupBean>();
    }

    public ArrayList<DeptInfoBean> getDeptList(JSONArray json) throws JSONException {
        ArrayList<DeptInfoBean> mList = new ArrayList<DeptInfoBean>();

        for (int i = 0; i < json.length(); i++) {
            DeptInfoBean info = new DeptInfoBean();
            JSONArray array = json.getJSONObject(i).getJSONArray("deptInfo");
            mGroupList.clear();
            for (int j = 0; j < array.length(); j++) {
                JSONObject object = array.getJSONObject(j);
                GroupBean gpBean = new GroupBean();

                int id = object.getInt("id");
                String name = object.getString("name");

                gpBean.setId(id);
                gpBean.setName(name);
                mGroupList.add(gpBean);
            }
            // An empty "deptInfo" array makes size() - 1 equal -1, so get throws
            // IndexOutOfBoundsException.
            info.setId(mGroupList.get(mGroupList.size() - 1).getId());
            info.setJointName(getJointName(mGroupList));
            // Overwritten on each pass, so the last element wins; an empty input array keeps ""
            // and 1.
            companyName = mGroupList.get(0).getName();
            companyId = mGroupList.get(0).getId();
            mList.add(info);
        }

        return mList;
    }

    /**
     * Example: names [A, B, C] give "B-C"; a single node [A] gives "A"; a null or empty list gives
     * "".
     */
    private String getJointName(ArrayList<GroupBean> mGroupList) {
        String jointName = "";
        StringBuilder builder = new StringBuilder();
        if (mGroupList != null && mGroupList.size() > 0) {
            if (mGroupList.size() > 1) {
                for (int i = 1; i < mGroupList.size(); i++) {
                    builder.append(mGroupList.get(i).getName()).append("-");
                }
                String str = builder.toString();
                jointName = str;
                // With two or more nodes the built string always ends in "-", so this drops just
                // that trailing hyphen.
                if (str.length() > 1) {
                    jointName = str.substring(0, str.length() - 1);
                }
            } else {
                jointName = mGroupList.get(0).getName();
            }
        }

        return jointName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getCompanyId() {
        return companyId;
    }
}
