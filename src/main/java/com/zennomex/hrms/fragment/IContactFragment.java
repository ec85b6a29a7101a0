/*
 * Callbacks through which ContactFragmentPresenter hands results, errors and loading state to the
 * contacts screen.
 */
package com.zennomex.hrms.fragment;

import com.zennomex.hrms.bean.DeptInfoBean;
import com.zennomex.hrms.http.NetErrorType;

import java.util.ArrayList;

public interface IContactFragment {
    void setCompanyName(String name);
    void updateDeptSet(ArrayList<DeptInfoBean> depts);
    void showDialog(boolean flag);
    void setError(NetErrorType errorType);
}
