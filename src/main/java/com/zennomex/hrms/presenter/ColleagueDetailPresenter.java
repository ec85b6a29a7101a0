/*
 * Loads one colleague's details for a view. initData posts a JSON lookup with the stored token,
 * and the asynchronous reply is handled in doResponse. A NoPermission code reaches the view as an
 * error type. Any other reply is turned into a DynamicStaffBean by DynamicStaffBiz and handed to
 * setStuffInfo.
 */
package com.zennomex.hrms.presenter;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennomex.hrms.activity.IColleagueDetailActivity;
import com.zennomex.hrms.bean.DynamicStaffBean;
import com.zennomex.hrms.bean.DynamicStaffBiz;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ColleagueDetailPresenter {

    private IColleagueDetailActivity iColleagueDetailActivity;
    private DynamicStaffBiz dynamicStaffBiz ;
    public ColleagueDetailPresenter(IColleagueDetailActivity iColleagueDetailActivity) {
        this.iColleagueDetailActivity = iColleagueDetailActivity;
        dynamicStaffBiz = new DynamicStaffBiz();
    }

    public void initData(String userIds, String userId) {
        try {
            JSONObject jsonObject = new JSONObject();
            // When userIds is non-empty it becomes the JSON key name, not a value; for example
            // initData("empNo", "42") sends {"empNo":"42"}, while initData(null, "42") sends
            // {"userId":"42"}.
            if(userIds==null||"".equals(userIds)) {
                jsonObject.put("userId", userId);
            }else {
                jsonObject.put(userIds, userId);
            }
            OkHttpClientManager.postAsyn(
                    new HttpInfoBean("i/api/staff/customDetail","POST", SharedPreferenceUtils.getToken(), jsonObject.toString()),
                    new OkHttpClientManager.ResultCallback<String>() {
                // Network failures are ignored here, so the view receives neither data nor an
                // error type.
                @Override
                public void onError(Call request, Exception e) {
                    //网络失败
                }

                @Override
                public void onResponse(String response) {
                    doResponse(response);
                }
            });
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    private void doResponse(String response) {
        Log.e("RESPONSE", response);
        try {
            // A reply that is not a JSON object throws here and is swallowed by the catch below,
            // leaving the view unchanged.
            JsonObject json = new JsonParser().parse(response).getAsJsonObject();

            JsonElement codeEl = json.get("code");
            String code = null;
            // A missing code field leaves code null, which counts as success and falls through to
            // parsing.
            if (codeEl != null)
                code = codeEl.getAsString();

            if (code != null && code.equals("NoPermission")) {//返回权限不足
                iColleagueDetailActivity.setErrorType(NetErrorType.NOPERMISSION);
                return;
            }

            //解析数据
            DynamicStaffBean dynamicStaffBean = dynamicStaffBiz.getDynamicStaff(json);
            iColleagueDetailActivity.setStuffInfo(dynamicStaffBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
