/*
 * Loads one department node of the contact directory from the server and flattens it into a list
 * of sub-departments followed by staff; it also fetches one colleague's detail record. getData
 * checks the network, posts the node id, and passes the response body to parseJson, which reports
 * through a wrapper CallBack that forwards to the caller's CallBack. fail receives 0 for no
 * network or a failed request, 1 for unparseable JSON and 2 for a node with neither
 * sub-departments nor staff. getPersonInfor posts a staff key and delivers the first detail record
 * through SuccessCallBack on the UI thread.
 */
package com.zennomex.hrms.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zennomex.hrms.bean.ColleagueDetailBean;
import com.zennomex.hrms.bean.ContactBean;
import com.zennomex.hrms.bean.ContactTitleBean;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录数据解析类
 **/
public class ContactUtils {


    /**
     * 封装回调接口
     **/
    public interface CallBack {
        /**
         * Both arguments carry the same rows, because the list is stored in the title bean just
         * before this is called.
         */
        void success(ArrayList<ContactBean> contactBeans, ContactTitleBean titleBean);

        /**
         * type is 0, 1 or 2, and only getData's network paths produce 0.
         */
        void fail(int type);

        /**
         * 当数据加载完毕是调用次方法
         **/
        void showProgressbar();

    }

    /**
     * 解析json数据的方法
     * 表头和数据全部包装在一个contactBean中，
     */
    private static void parseJson(String result, CallBack callBack) {
        ArrayList<ContactBean> mDataList = new ArrayList<>();
        ContactTitleBean titleBean = new ContactTitleBean();
        try {
            LogUtils.error("result:" + result);
            JSONObject reObj = new JSONObject(result);
            JSONArray mJSONArray = reObj.getJSONArray("rows");
            String title;
            // Only the first element of rows is read; an empty rows array throws JSONException and
            // ends in fail(1).
            JSONObject jsonObject = mJSONArray.getJSONObject(0);
            title = jsonObject.getString("departmentName");


            titleBean.setParmentId(jsonObject.getInt("departmentId"));
            titleBean.setTilte(title);

            JSONArray childArr = jsonObject.getJSONArray("childrenDept");
            JSONArray staffArr = jsonObject.getJSONArray("deptStaff");

            // Each child department becomes a row flagged as not a person, and any missing key
            // throws and discards the whole list through fail(1).
            if (childArr.length() > 0) {
                for (int j = 0; j < childArr.length(); j++) {
                    JSONObject childObj = childArr.getJSONObject(j);
                    ContactBean contactBean = new ContactBean();

                    contactBean.setDepartmentId(childObj.getInt("departmentId"));
                    contactBean.setDepartmentName(childObj.getString("departmentName"));
                    contactBean.setChildrenDept(childObj.getString("childrenDept"));
                    contactBean.setTotalStaffNumber(childObj.getInt("totalStaffNumber"));
                    contactBean.setStaffNumber(childObj.getInt("staffNumber"));
                    contactBean.setDeptInfo(childObj.getString("deptInfo"));
                    contactBean.setHasAdmin(childObj.getBoolean("hasAdmin"));
                    contactBean.setPerson(false);
                    mDataList.add(contactBean);
                }
            }

            // Staff are appended after departments, so a node with three sub-departments and two
            // staff gives five rows, with indexes 3 and 4 being people.
            if (staffArr.length() > 0) {
                for (int i = 0; i < staffArr.length(); i++) {
                    ContactBean contactBean = new ContactBean();
                    JSONObject staffObj = staffArr.getJSONObject(i);


                    contactBean.setUserId(staffObj.getString("userId"));
                    contactBean.setUserName(staffObj.getString("userName"));
                    contactBean.setAccountNumber(staffObj.getString("accountNumber"));
                    contactBean.setGenderId(staffObj.getString("genderId"));
                    contactBean.setAvatar(staffObj.getString("avatar"));
                    contactBean.setPerson(true);
                    mDataList.add(contactBean);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            callBack.fail(1);
            return;

        }

        // A well-formed node with no children and no staff is reported as fail(2), not as an empty
        // success.
        if (mDataList.size() > 0) {
            titleBean.setmDataList(mDataList);
            callBack.success(mDataList, titleBean);
        } else {
            callBack.fail(2);
        }
    }

    /**
     * 加载通讯录数据
     * 通过接口加载数据
     */
    public static void getData(int node, final CallBack callbacks) {
        // With no connection the request is never sent: the user sees a toast and the caller gets
        // fail(0).
        if (!HttpUtils.isNetworkConnected(Utils.getContext())) {
            Utils.showToast("请检查你的网络是否连接");
            callbacks.fail(0);
            return;
        }
        Map<String, String> map = new HashMap<>();

        // The node id is sent as its decimal string, so 42 becomes "42".
        map.put("id", node + "");

        HttpUtils.OkHttpPost("i/api/dept/getDetail", map, new Callback() {
            @Override
            public void onFailure(Request request, final IOException e) {
                callbacks.fail(0);
            }

            @Override
            public void onResponse(Response response)
                    throws IOException {
                final String result = response.body().string();
                HttpUtils.checkTokenStatus(result);
                Log.e(ContactUtils.class.getSimpleName(), result);
                // This runs once the body has arrived and before parsing, whatever the parse
                // outcome.
                callbacks.showProgressbar();

                // The wrapper forwards success and fail unchanged; its showProgressbar is empty
                // because parseJson never calls it.
                parseJson(result, new CallBack() {
                    @Override
                    public void success(ArrayList<ContactBean> contactBeans, ContactTitleBean titleSBean) {

                        callbacks.success(contactBeans, titleSBean);
                    }

                    @Override
                    public void fail(int type) {

                        callbacks.fail(type);
                    }

                    @Override
                    public void showProgressbar() {

                    }
                });

            }
        });
    }


    /**
     * 获取人员详细的信息方法
     *
     * @param staffKey 员工编号
     */
    public static void getPersonInfor(String staffKey, final SuccessCallBack callBack) {

        Map<String, String> map = new HashMap<>();
        map.put("key", staffKey);
        // A failed request is ignored, so the caller receives no callback at all.
        HttpUtils.OkHttpPost("i/api/staff/detail", map, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {


            }

            @Override
            public void onResponse(Response response) throws IOException {
                Gson mGson = new Gson();
                final String result = response.body().string();
                Log.e(ContactUtils.class.getSimpleName(), result);
                HttpUtils.checkTokenStatus(result);
                JsonParser parser = new JsonParser();
                JsonObject jsonObj = null;
                try {

                    // Any exception here, such as non-JSON text or a missing rows array, is caught
                    // below and the caller is not told.
                    jsonObj = parser.parse(result).getAsJsonObject();
                    JsonArray mArray = jsonObj.getAsJsonArray("rows");
                    final List<ColleagueDetailBean> colleagueDetailBeanList = mGson.fromJson(mArray,
                            new TypeToken<List<ColleagueDetailBean>>() {
                            }.getType());

                    // Only the first record is delivered, and only when it is non-null and a
                    // callback was given; an empty rows array produces no callback.
                    if (colleagueDetailBeanList.size() > 0 && colleagueDetailBeanList.get(0) != null && callBack != null) {
                        // success is posted to the UI thread, whereas getData calls its callbacks
                        // directly from the response handler.
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callBack.success(colleagueDetailBeanList.get(0));
                            }
                        });

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取人员详细信息的回调
     **/

    public interface SuccessCallBack {
        void success(ColleagueDetailBean detailBean);
    }
}
