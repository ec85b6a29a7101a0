/*
 * Loads the department list and company name for the contacts screen and pushes them to an
 * IContactFragment. Construction starts the load at once: a response stored in ACache under
 * contact_fragment_presenter is replayed synchronously, otherwise a POST is sent and its body
 * parsed on reply. Parsing goes through DeptInfoBiz, which then answers company id queries. Every
 * call into the view is skipped once setDestoryView(true) has been called.
 */
package com.zennomex.hrms.fragment;

import android.util.Log;

import com.zennomex.hrms.bean.DeptInfoBean;
import com.zennomex.hrms.bean.DeptInfoBiz;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.utils.cache.ACache;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactFragmentPresenter {
    private DeptInfoBiz deptInfoBiz;
    private IContactFragment iContactFragment;
    private ArrayList<DeptInfoBean> deptList;
    private String companyName;
    /**
     * Set by the fragment when its view is destroyed; checked before each call into
     * iContactFragment.
     */
    private boolean isDestoryView = false;
    private ACache aCache;

    public ContactFragmentPresenter(IContactFragment iContactFragment) {
        this.iContactFragment = iContactFragment;
        deptInfoBiz = new DeptInfoBiz();
        aCache = ACache.get(Utils.getContext());
        isDestoryView = false;
        initData();
    }

    private void initData() {
        // A cached body skips the request; only when the cache returns null is the server asked.
        if (aCache.getAsString("contact_fragment_presenter") != null) {
            doResponse(aCache.getAsString("contact_fragment_presenter"));
        } else {
            JSONObject mJsonObject = new JSONObject();
            // The request body is an empty JSON object, "{}"; the endpoint, method and token
            // travel in HttpInfoBean.
            String mData = mJsonObject.toString();
            String method = "POST";
            OkHttpClientManager.postAsyn(new HttpInfoBean
                            ("i/api/dept/getStaffDeptInfo",method, SharedPreferenceUtils.getToken(), mData),
                    new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Call call, Exception e) {
                            if (!isDestoryView) {
                                iContactFragment.setError(NetErrorType.UNKNOW);
                            }

                        }

                        @Override
                        public void onResponse(String result) {
                            // Reset first so the cache check below reflects only this response: a
                            // no-permission body or a parse failure leaves it null.
                            deptList = null;
                            doResponse(result);
                            // Only a body whose rows were parsed is cached, so later presenters
                            // replay it without asking the server.
                            if (deptList != null) {
                                aCache.put("contact_fragment_presenter", result);
                            }
                        }
                    });
        }
    }

    private void doResponse(String response) {
        Log.e("ContactFragment", response + "-");
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            // optString returns an empty string rather than null for a missing code, so only an
            // explicit NoPermission code takes this path, which stops before rows are read.
            if ((code != null) && code.equals("NoPermission")) {
                if (!isDestoryView) {
                    iContactFragment.setError(NetErrorType.NOPERMISSION);
                }

                return;
            }

            // A missing or non-array rows field throws JSONException and is reported as a server
            // error below.
            JSONArray jsonArray = jsonObject.getJSONArray("rows");
            deptList = deptInfoBiz.getDeptList(jsonArray);
            if (!isDestoryView) {
                iContactFragment.updateDeptSet(deptList);
                iContactFragment.setCompanyName(deptInfoBiz.getCompanyName());
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (!isDestoryView) {
                iContactFragment.setError(NetErrorType.SERVER_ERROR);
            }

        }
    }

    public void setDestoryView(boolean destroryView) {
        isDestoryView = destroryView;
    }

    /**
     * Answers from what DeptInfoBiz holds after the last parsed response.
     */
    public int getCompayId() {
        return deptInfoBiz.getCompanyId();

    }


}
