package com.zennomex.hrms.im.fragment;

import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.im.model.OrgStruct;

import java.util.ArrayList;

/**
 * Implemented by ContactListFragment, which passes itself to ConListFragPresenter.
 */
public interface IContactListFragment {
    void setError(NetErrorType error);

    void updateDateSet(ArrayList<OrgStruct> dataSet);

    void clearNavBar();

    void addNavBar(String txt, String deptId, int color);

    void showDialog(boolean isShow);
}
