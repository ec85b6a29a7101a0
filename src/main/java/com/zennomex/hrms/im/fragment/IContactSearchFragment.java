package com.zennomex.hrms.im.fragment;

import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.im.model.OrgStruct;

import java.util.ArrayList;

/**
 * Implemented by ContactSearchFragment, which passes itself to ConSearchFragPresenter.
 */
public interface IContactSearchFragment {
    void updateDateSet(ArrayList<OrgStruct> dateSet, String key);

    void setError(NetErrorType error);
}
