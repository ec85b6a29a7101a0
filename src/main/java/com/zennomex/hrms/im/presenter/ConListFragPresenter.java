/*
 * Loads the detail of one department and shows its sub-departments, its staff and a breadcrumb
 * bar. updateData records the requested id, shows a loading dialog and posts the id. doResponse
 * applies a reply only if its id is still the most recent one requested. The first row of the
 * reply is split into child departments and staff for the list, and its level list rebuilds the
 * navigation bar. Calls into the view are skipped once setDestoryView(true) has been called.
 */
package com.zennomex.hrms.im.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.zennomex.hrms.R;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.im.fragment.IContactListFragment;
import com.zennomex.hrms.im.model.DeptInfo;
import com.zennomex.hrms.im.model.DeptOrgInfo;
import com.zennomex.hrms.im.model.DeptOrgInfoBiz;
import com.zennomex.hrms.im.model.OrgStruct;
import com.zennomex.hrms.im.model.OrgStructBiz;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConListFragPresenter {
    private IContactListFragment iContactListFragment;
    private boolean isDestoryView=false;
    /**
     * Id of the latest updateData call, compared against each reply's id so that only the newest
     * request updates the view.
     */
    private String currentId;

    public ConListFragPresenter(IContactListFragment iContactListFragment) {
        this.iContactListFragment = iContactListFragment;
        isDestoryView=false;
    }


    public void updateData(final String id) {
        // Assigned before posting, so a newer call overwrites it while older requests are still in
        // flight. For example, after updateData("A") and then updateData("B"), the reply for "A"
        // finds currentId "B" and is dropped.
        currentId = id;
        try {
            if(!isDestoryView)
                iContactListFragment.showDialog(true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/dept/getDetail", "POST", SharedPreferenceUtils.getToken(), jsonObject.toString()),
                     new OkHttpClientManager.ResultCallback<String>() {
                                @Override
                                public void onError(Call call, Exception e) {
                                    if(!isDestoryView) {
                                        iContactListFragment.showDialog(false);
                                        iContactListFragment.setError(NetErrorType.UNKNOW);
                                    }
                                }

                                @Override
                                public void onResponse(String response) {
                                    // The dialog is closed on every reply that arrives while the
                                    // view exists, before doResponse checks whether the reply is
                                    // stale.
                                    if(!isDestoryView)
                                        iContactListFragment.showDialog(false);
                                    doResponse(response,id);
                                }
                            });

        } catch (JSONException e) {
            e.printStackTrace();
            if(!isDestoryView)
                iContactListFragment.setError(NetErrorType.UNKNOW);
        }
    }
    public void setDestoryView(boolean destoryView) {
        isDestoryView = destoryView;
    }
    /**
     * 部门详细信息 返回数据解析器
     *
     * @param response
     */
    private void doResponse(String response,String id) {
        // TextUtils.equals also treats two nulls as equal, so a null id still matches when
        // currentId is null.
        if (!TextUtils.equals(id, currentId))
            return;
        try {
            JSONObject object = new JSONObject(response);
            String code = object.optString("code");
            // optString yields an empty string when "code" is missing, so such responses go on to
            // be parsed as department data.
            if (code != null && code.equals("NoPermission")) {
                if(!isDestoryView)
                    iContactListFragment.setError(NetErrorType.NOPERMISSION);
                return;
            }

            Log.e(ConListFragPresenter.class.getName(), response);
            JSONArray jsonArray = object.getJSONArray("rows");
            // Only the first row is used. An empty "rows" array makes getJSONObject(0) throw, and
            // that is reported as SERVER_ERROR.
            JSONObject deptObj = jsonArray.getJSONObject(0);
            DeptOrgInfo deptOrgInfo = new DeptOrgInfoBiz(deptObj).getDeptOrgInfo();
            OrgStructBiz orgStructBiz = new OrgStructBiz();
            // Child departments and staff are merged into a single OrgStruct list for the adapter.
            ArrayList<OrgStruct> orgStructs = orgStructBiz.getOrgStructList(deptOrgInfo.getChildDeptList(), deptOrgInfo.getStafList());
            if(!isDestoryView) {
                iContactListFragment.updateDateSet(orgStructs);
                updateNavBar(deptOrgInfo.getLevelDeptList());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if(!isDestoryView)
                iContactListFragment.setError(NetErrorType.SERVER_ERROR);
        }

    }

    /**
     * 根据部门层级列表更新导航栏
     *
     * @param deptList
     */
    private void updateNavBar(ArrayList<DeptInfo> deptList) {
        // The bar is cleared first and then rebuilt. The root entry "通讯录 > " uses id "-1", and
        // each level follows in order. The last level is black with no separator, and the others
        // are main-colored and end in " > ". For example, levels [HQ, Sales] give "通讯录 > ", "HQ >
        // " and then "Sales". An empty list leaves only the root entry.
        iContactListFragment.clearNavBar();
        iContactListFragment.addNavBar("通讯录 > ", "-1", R.color.main_color);
        for (int i = 0; i < deptList.size(); i++) {
            if (i == deptList.size() - 1)
                iContactListFragment.addNavBar(deptList.get(i).getName(), deptList.get(i).getId(), R.color.black);
            else
                iContactListFragment.addNavBar(deptList.get(i).getName() + " > ", deptList.get(i).getId(),R.color.main_color);
        }
    }
}
