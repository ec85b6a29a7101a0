package com.zennomex.hrms.activity;

import com.zennomex.hrms.bean.DynamicStaffBean;
import com.zennomex.hrms.http.NetErrorType;

/**
 * The colleague card as ColleagueDetailPresenter sees it.
 */
public interface IColleagueDetailActivity {

    void setStuffInfo(DynamicStaffBean staffBean);

    void setErrorType(NetErrorType type);
}
