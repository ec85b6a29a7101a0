package com.zennomex.hrms.im.activity;

import com.zennomex.hrms.bean.DeptInfoBean;
import com.zennomex.hrms.bean.TopContactBean;
import com.zennomex.hrms.http.NetErrorType;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

/**
 * Implemented by ReSendMsgActivity, which passes itself to ReSendMsgPresenter.
 */
public interface IResendMsgActivity {
    void setCompanyName(String companyName);

    void setDeptData(ArrayList<DeptInfoBean> data);

    void setDiscussions(ArrayList<Conversation> conversations);

    void setOftenCantact(ArrayList<TopContactBean> topContactBeen);

    void setError(NetErrorType error);
}
