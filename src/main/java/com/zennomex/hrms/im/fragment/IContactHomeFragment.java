package com.zennomex.hrms.im.fragment;

import com.zennomex.hrms.bean.DeptInfoBean;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.im.model.OrgStruct;

import java.util.ArrayList;

/**
 * Implemented by ContactHomeFragment, which passes itself to ConHomeFragPresenter.
 */
public interface IContactHomeFragment {
    void setCompanyName(String name);

    void setDeptData(ArrayList<DeptInfoBean> list);

    void setOftenContactData(ArrayList<OrgStruct> list);

    void setError(NetErrorType error);
}
