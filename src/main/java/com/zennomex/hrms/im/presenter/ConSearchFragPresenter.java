/*
 * Searches staff by keyword for the contacts search screen. An empty keyword clears the results at
 * once by passing null to the view, without a request. Any other keyword posts a query for the
 * first page of up to 50 matches. The rows of the reply go through StaffInfoBiz and then
 * OrgStructBiz with no departments, and are passed to the view together with the keyword that
 * produced them. Network and parse failures map to UNKNOW and SERVER_ERROR, and callbacks are
 * skipped once setDestory(true) has been called.
 */
package com.zennomex.hrms.im.presenter;

import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.im.fragment.IContactSearchFragment;
import com.zennomex.hrms.im.model.OrgStruct;
import com.zennomex.hrms.im.model.OrgStructBiz;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.im.model.StaffInfoBiz;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ConSearchFragPresenter {
    private IContactSearchFragment iContactSearchFragment;
    private StaffInfoBiz staffInfoBiz;
    private OrgStructBiz orgStructBiz;

    /**
     * Set through setDestory; when true, the callbacks and the request-building error path skip
     * the view.
     */
    private boolean isDestory;
    public ConSearchFragPresenter(IContactSearchFragment iContactSearchFragment) {
        this.iContactSearchFragment = iContactSearchFragment;
        staffInfoBiz = new StaffInfoBiz();
        orgStructBiz = new OrgStructBiz();
        isDestory=false;
    }

    public void search(final String keywords) {
        if (StringUtils.isEmpty(keywords)) {
            // This branch runs synchronously and does not check isDestory, unlike the other calls
            // into the view.
            iContactSearchFragment.updateDateSet(null,keywords);
            return;
        }
        try {
            JSONObject jsonRequestObject = new JSONObject();
            jsonRequestObject.put("key", keywords);
            // Page and page size are sent as strings. Only page 0 with size 50 is requested, so at
            // most the first 50 matches are shown.
            jsonRequestObject.put("page", "0");
            jsonRequestObject.put("pagesize", "50");
            OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/staff/queryByPage", "POST", SharedPreferenceUtils.getToken(), jsonRequestObject.toString()),
                    new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            if(!isDestory)
                                iContactSearchFragment.setError(NetErrorType.UNKNOW);
                        }

                        @Override
                        public void onResponse(String response) {
                            // The keywords captured at request time travel with the reply, so the
                            // view receives the query that produced each result set.
                            doResponse(response,keywords);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            if(!isDestory)
                iContactSearchFragment.setError(NetErrorType.UNKNOW);
        }

    }

    private void doResponse(String response,String keywords) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getString returns the JSON text of "rows" even when it is an array, and StaffInfoBiz
            // parses that text. A missing "rows" throws and becomes SERVER_ERROR.
            String rowsStr = jsonObject.getString("rows");
            ArrayList<StaffInfo> staffInfos = staffInfoBiz.getStaffInfoList(rowsStr);
            // A null department list means the result holds staff entries only.
            ArrayList<OrgStruct> orgStructs=orgStructBiz.getOrgStructList(null,staffInfos);
            if(!isDestory)
                iContactSearchFragment.updateDateSet(orgStructs,keywords);
        } catch (JSONException e) {
            e.printStackTrace();
            if(!isDestory)
                iContactSearchFragment.setError(NetErrorType.SERVER_ERROR);
        }
    }

    public void setDestory(boolean destory) {
        isDestory = destory;
    }
}
