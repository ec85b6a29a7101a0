/*
 * Loads one department's detail from the server and pushes it into the contact screen. updateData
 * posts the department id; doResponse turns the reply into the list of child departments and
 * staff, the title and the breadcrumb trail built by updateNavBar. The progress dialog is shown
 * before the request and hidden in both callbacks before any result is applied.
 */
package com.zennomex.hrms.contact.presenter;

import android.util.Log;

import com.zennomex.hrms.R;
import com.zennomex.hrms.contact.activity.IContactActivity;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.im.model.DeptInfo;
import com.zennomex.hrms.im.model.DeptOrgInfo;
import com.zennomex.hrms.im.model.DeptOrgInfoBiz;
import com.zennomex.hrms.im.model.OrgStruct;
import com.zennomex.hrms.im.model.OrgStructBiz;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactActivityPresenter {
	private IContactActivity iContactActivity;
	/**
	 * When true, the breadcrumb trail starts with a fixed root crumb whose id is "-1".
	 */
	private boolean isFromContact;

	public ContactActivityPresenter(IContactActivity iContactActivity, boolean isFromContact) {
		this.isFromContact = isFromContact;
		this.iContactActivity = iContactActivity;
	}

	public void updateData(final String deptId) {
		try {
			iContactActivity.showDialog(true);
			JSONObject jsonParams = new JSONObject();
			jsonParams.put("id", deptId);
			Log.e(ContactActivityPresenter.class.getName(), deptId + "----");
			OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/dept/getDetail", "POST", SharedPreferenceUtils.getToken(), jsonParams.toString()), new OkHttpClientManager.ResultCallback<String>() {
				@Override
				public void onError(Call call, Exception e) {
					iContactActivity.showDialog(false);
					iContactActivity.setError(NetErrorType.UNKNOW);
				}

				@Override
				public void onResponse(String response) {
					Log.e("Response", response + "---");
					iContactActivity.showDialog(false);
					doResponse(response, deptId);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
			iContactActivity.setError(NetErrorType.UNKNOW);

		}
	}

	private void doResponse(String response, String deptId) {
		try {
			JSONObject jsonBack = new JSONObject(response);
			String code = jsonBack.optString("code");
			// optString gives an empty string, not null, for a missing code, so only an explicit
			// NoPermission stops here before the rows are read.
			if (code != null && code.equals("NoPermission")) {
				iContactActivity.setError(NetErrorType.NOPERMISSION);
				return;
			}
			// Only the first row is used; a missing or empty rows array throws JSONException and
			// is reported as SERVER_ERROR.
			JSONObject jsonRow = jsonBack.getJSONArray("rows").getJSONObject(0);
			DeptOrgInfo deptOrgInfo = new DeptOrgInfoBiz(jsonRow).getDeptOrgInfo();
			ArrayList<OrgStruct> data = new OrgStructBiz().getOrgStructList(deptOrgInfo.getChildDeptList(), deptOrgInfo.getStafList());
			iContactActivity.updateDateSet(data);
			iContactActivity.setTitle(deptOrgInfo.getDepartmentName());
			updateNavBar(deptOrgInfo.getLevelDeptList());
		} catch (JSONException e) {
			e.printStackTrace();
			iContactActivity.setError(NetErrorType.SERVER_ERROR);

		}
	}

	private void updateNavBar(ArrayList<DeptInfo> data) {
		iContactActivity.clearNavBar();

		if (isFromContact) {
			iContactActivity.addNavBar("通讯录" + " > ", "-1", R.color.main_color);
		}
		// Every level but the last gets a " > " separator and main_color; the last, the current
		// department, is black with no separator. For levels A, B, C the crumbs read "A > ", "B >
		// ", "C"; an empty list leaves only the optional root crumb.
		for (int i = 0; i < data.size(); i++) {
			if (i == data.size() - 1) {
				iContactActivity.addNavBar(data.get(i).getName(), data.get(i).getId(), R.color.black);
			} else {
				iContactActivity.addNavBar(data.get(i).getName() + " > ", data.get(i).getId(), R.color.main_color);
			}
		}

	}

}
