/*
 * Flattens departments and staff into one OrgStruct list in which each entry holds exactly one of
 * the two. The input is either separate department and staff lists, or a list of TopContactBean
 * converted through StaffInfoBiz.
 */
package com.zennomex.hrms.im.model;

import com.zennomex.hrms.bean.TopContactBean;

import java.util.ArrayList;

public class OrgStructBiz {

    public ArrayList<OrgStruct> getOrgStructList(ArrayList<DeptInfo> deptInfoList, ArrayList<StaffInfo> stafList) {
        ArrayList<OrgStruct> orgStructList = new ArrayList<>();
        // A null list is skipped. Departments are added before staff, so 2 departments and 3 staff
        // give 5 entries, with the departments at indices 0 and 1.
        if (deptInfoList != null)
        for (int i = 0; i < deptInfoList.size(); i++) {
                OrgStruct orgStruct = new OrgStruct();
                orgStruct.setDeptInfo(deptInfoList.get(i));
                orgStructList.add(orgStruct);
        }
        if (stafList != null)
        for (int i = 0; i < stafList.size(); i++) {
                OrgStruct orgStruct = new OrgStruct();
                orgStruct.setStaffInfo(stafList.get(i));
                orgStructList.add(orgStruct);
        }
        return orgStructList;
    }
    public ArrayList<OrgStruct> getOrgStructList(ArrayList<TopContactBean> topContactBeen) {
        ArrayList<OrgStruct> orgStructList = new ArrayList<>();
        StaffInfoBiz staffInfoBiz = new StaffInfoBiz();
        ArrayList<StaffInfo> stafList = staffInfoBiz.getStaffInfoList(topContactBeen);
        for (int i = 0; i < stafList.size(); i++) {
            OrgStruct orgStruct = new OrgStruct();
            orgStruct.setStaffInfo(stafList.get(i));
            orgStructList.add(orgStruct);
        }
        return orgStructList;
    }
}
