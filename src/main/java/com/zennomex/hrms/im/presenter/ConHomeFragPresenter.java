/*
 * Drives the contacts home screen in two stages: the often-contacted list is read from the local
 * database and converted into OrgStruct entries, and then an asynchronous POST fetches the staff
 * member's department info. That response is parsed into a department list and a company name for
 * the view, or mapped to an error type. Every call into the view is skipped once
 * setDestoryView(true) has been called, so callbacks that arrive after the view is gone do
 * nothing.
 */
package com.zennomex.hrms.im.presenter;

import android.util.Log;

import com.zennomex.hrms.bean.DeptInfoBean;
import com.zennomex.hrms.bean.DeptInfoBiz;
import com.zennomex.hrms.bean.TopContactBean;
import com.zennomex.hrms.database.ContactDataBaseUtils;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.im.fragment.IContactHomeFragment;
import com.zennomex.hrms.im.model.OrgStruct;
import com.zennomex.hrms.im.model.OrgStructBiz;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConHomeFragPresenter {
    private IContactHomeFragment iContactHomeFragment;
    private DeptInfoBiz deptInfoListBiz;
    private ArrayList<DeptInfoBean> deptInfoBeens;
    private OrgStructBiz orgStructBiz;

    /**
     * Set by the view through setDestoryView; while true, the local load and both network
     * callbacks keep their results away from the view.
     */
    private boolean isDestoryView=false;


    public ConHomeFragPresenter(IContactHomeFragment iContactHomeFragment) {
        this.iContactHomeFragment = iContactHomeFragment;
        orgStructBiz=new OrgStructBiz();
        deptInfoListBiz = new DeptInfoBiz();
        isDestoryView=false;
    }

    public void initData() {
        // Runs synchronously before the request is posted, so the local list reaches the view
        // whether or not the network call succeeds.
        initOftenContact(); //初始化用户经常联系数据
        OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/dept/getStaffDeptInfo", "POST", SharedPreferenceUtils.getToken(), ""),
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Any transport failure is reported as UNKNOW, unlike the parse failures
                        // below, which become SERVER_ERROR.
                        if(!isDestoryView)
                            iContactHomeFragment.setError(NetErrorType.UNKNOW);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("PresenterResponse", response);
                        doReponse(response);
                    }
                });
    }

    private void initOftenContact() {
        ArrayList<TopContactBean> topContactBeen = ContactDataBaseUtils.getOftenContacts();
        ArrayList<OrgStruct> orgStructs = orgStructBiz.getOrgStructList(topContactBeen); //将数据专换为orgstruct
        if(!isDestoryView)
            iContactHomeFragment.setOftenContactData(orgStructs);
    }

    private void doReponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String code = object.optString("code");
            // optString returns an empty string rather than null when "code" is absent, so a
            // response with no code is treated as data and goes on to the rows parsing.
            if (code != null && code.equals("NoPermission")) {
                if(!isDestoryView)
                    iContactHomeFragment.setError(NetErrorType.NOPERMISSION);
                return;
            }


            // getJSONArray throws if "rows" is missing or is not an array, and the catch below
            // turns that into SERVER_ERROR.
            JSONArray rowsArray = object.getJSONArray("rows");
            deptInfoBeens = deptInfoListBiz.getDeptList(rowsArray);
            if(!isDestoryView) {
                // The company name is read after getDeptList has parsed the rows, from the same
                // DeptInfoBiz instance.
                iContactHomeFragment.setCompanyName(deptInfoListBiz.getCompanyName());
                iContactHomeFragment.setDeptData(deptInfoBeens);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if(!isDestoryView)
                iContactHomeFragment.setError(NetErrorType.SERVER_ERROR);
        }

    }


    public String getCompanyId() {
        // Returns the id held by the DeptInfoBiz that parsed the department rows, formatted with
        // String.valueOf.
        return String.valueOf(deptInfoListBiz.getCompanyId());
    }


    public void setDestoryView(boolean destoryView) {
        isDestoryView = destoryView;
    }
}
