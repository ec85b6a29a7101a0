/*
 * Loads the data the IResendMsgActivity screen needs: the department list and company name from a
 * staff department endpoint, local discussion conversations through RongIM, and frequent contacts
 * from the local contact database. initData starts all three together. The HTTP result arrives
 * later through doReponse, while frequent contacts are set synchronously before initData returns.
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
import com.zennomex.hrms.im.activity.IResendMsgActivity;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReSendMsgPresenter {

    private IResendMsgActivity iResendMsgActivity;
    private ArrayList<DeptInfoBean> deptInfoBeens;
    private DeptInfoBiz deptInfoListBiz;
    public ReSendMsgPresenter(IResendMsgActivity iResendMsgActivity){
        this.iResendMsgActivity = iResendMsgActivity;
        deptInfoListBiz = new DeptInfoBiz();
    }
    public void initData(){
        // Empty-body POST using the stored token; any transport failure is reported as
        // NetErrorType.UNKNOW.
        OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/dept/getStaffDeptInfo", "POST", SharedPreferenceUtils.getToken(), ""), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                iResendMsgActivity.setError(NetErrorType.UNKNOW);
            }

            @Override
            public void onResponse(String response) {
                Log.e("PresenterResponse",response );
                doReponse(response);
            }
        });
        // Started right after the request is sent, without waiting for its answer.
        getDiscussions();
        getOftenContects();
    }

    private void doReponse(String response){
        JSONObject object = null;
        try {
            object = new JSONObject(response);
            String NoPermission = object.optString("code");
            // A "NoPermission" code stops processing before rows are read; optString returns an
            // empty string when code is absent, so the check then falls through.
            if(NoPermission != null && NoPermission.equals("NoPermission")){
                iResendMsgActivity.setError(NetErrorType.NOPERMISSION);
                return;
            }
            // A missing or non-array rows field throws JSONException, which is reported as
            // SERVER_ERROR.
            JSONArray objRows = object.getJSONArray("rows");
            deptInfoBeens = deptInfoListBiz.getDeptList(objRows);
            iResendMsgActivity.setCompanyName(deptInfoListBiz.getCompanyName());
            iResendMsgActivity.setDeptData(deptInfoBeens);
        } catch (JSONException e) {
            e.printStackTrace();
            iResendMsgActivity.setError(NetErrorType.SERVER_ERROR);
        }

    }

    private void getDiscussions(){
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // Only a non-empty list reaches the screen, and errors are ignored, so the screen
                // keeps whatever discussions it already had.
                if(conversations != null && conversations.size() > 0){
                    iResendMsgActivity.setDiscussions((ArrayList<Conversation>) conversations);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        },Conversation.ConversationType.DISCUSSION);
    }

    private void getOftenContects(){
        ArrayList<TopContactBean> topContacts = ContactDataBaseUtils.getOftenContacts();
        iResendMsgActivity.setOftenCantact(topContacts);
    }
    /**
     * Returns, as a string, the company ID held by the DeptInfoBiz instance that parses the
     * department response.
     */
    public String getCompanyId(){
       return String.valueOf(deptInfoListBiz.getCompanyId());
    }
}
