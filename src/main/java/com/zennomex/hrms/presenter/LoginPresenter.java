/*
 * Runs a multi-step asynchronous login and reports the outcome through ILoginListener. Login posts
 * a password grant; once a token comes back, the flow checks maintenance status and then fetches
 * device and policy settings. Those settings may stop the flow for a root block, phone binding,
 * two-factor or device change, or let it continue to getOtherLoginInfo. That method starts two
 * parallel branches, the IM token fetch plus connect and the device upload, and each branch bumps
 * the shared finishNum counter. logIn reports success only when the counter reaches targetNum with
 * device flag Y, no root block and no maintenance.
 */
package com.zennomex.hrms.presenter;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zennomex.hrms.bean.DeviceInfoBean;
import com.zennomex.hrms.bean.GlobalInfoBiz;
import com.zennomex.hrms.bean.MaintainBeanBiz;
import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.net.URLEncoder;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter {

    private static final String TAG = LoginPresenter.class.getName();

    /**
     * These are the first argument of listener.loginError; CODE_DEVICE_O, CODE_DEVICE_N and
     * CODE_DEVICE_E correspond to the device flags O, N and E handled in switchDeviceFlag.
     */
    public static final int CODE_SERVER_ERROR = 0;
    public static final int CODE_INVALID_GRANT = 1;
    public static final int CODE_DOUBLE_CHECK = 2;
    public static final int CODE_MAINTAIN = 3;
    public static final int CODE_DEVICE_Y = 4;
    public static final int CODE_DEVICE_O = 5;
    public static final int CODE_DEVICE_N = 6;
    public static final int CODE_DEVICE_E = 7;
    public static final int CODE_BIND_PHONE = 8;
    public static final int CODE_DEVICE_CHANGE = 9;
    public static final int CODE_UNKNOW = -1;
    /**
     * This is the number of finishNum increments needed for success: one in getOtherLoginInfo, one
     * when the IM token and connect branch ends, and one when the device upload replies.
     */
    private final int targetNum = 3;
    private GlobalInfoBiz globalInfoBiz;
    private ILoginListener listener;
    /**
     * Progress counter shared by the two parallel branches; only Login resets it to 0, so a second
     * getOtherLoginInfo call without Login keeps counting from the current value.
     */
    private int finishNum = 0;
    private String token;
    private String username;
    private String password;
    private boolean rootForbiden = false;
    private boolean isMaintain = false;
    /**
     * Set only by switchDeviceFlag; logIn compares it against "Y" alone.
     */
    private String LoginFlag = "";

    public LoginPresenter(ILoginListener listener) {
        this.listener = listener;
        globalInfoBiz = new GlobalInfoBiz();
    }

    /**
     * Resets the counter and the root and maintenance flags, then keeps the raw credentials for
     * saveUserInfor and the stored login account.
     */
    public void Login(String username, String password) {
        finishNum = 0;
        isMaintain = false;
        rootForbiden = false;
        this.username = username;
        this.password = password;
        // Credentials are URL-encoded so characters such as & or = cannot split the form fields;
        // for example the password a&b is sent as a%26b.
        String form = String.format("client_id=CLIENT_ID_PLACEHOLDER&client_secret=CLIENT_SECRET_PLACEHOLDER&grant_type=password&username=%s&password=%s", URLEncoder.encode(username), URLEncoder.encode(password));
        HttpInfoBean bean = new HttpInfoBean(Constants.URL_LOGIN, "POST", form);
        // The form body needs the urlencoded content type, which is appended to whatever headers
        // the bean already carries.
        bean.setHeaders(bean.getHeaders().newBuilder().add("Content-Type", "application/x-www-form-urlencoded").build());
        OkHttpClientManager.postAsyn(bean, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                //服务器访问失败
                listener.loginError(CODE_SERVER_ERROR,"服务器访问失败，请稍后再试");
            }

            @Override
            public void onResponse(String response) {
                Log.e("RESPONSE", response+"--");
                doLoginResponse(response);
                // The raw login reply is stored here whatever doLoginResponse decided, error
                // replies included.
                SharedPreferenceUtils.setBatterySingleExtra(response);
            }
        });
    }

    /**
     * Sorts the login reply into empty, error or success; only a success with a non-empty
     * access_token moves on to getMaintainInfo.
     */
    private void doLoginResponse(String response) {
        //登录无data数据返回
        if (StringUtils.isEmpty(response)){
            listener.loginError(CODE_SERVER_ERROR,"服务器返回登录结果为空，请稍后再试");
            return;
        }
        //登录权限验证不通过，或者其他原因
        if (response.contains("error")){
            try {
                JSONObject data = new JSONObject(response);
                //无权限验证
                listener.loginError(CODE_INVALID_GRANT, data.optString("error_description"));
            } catch (JSONException e) {
                e.printStackTrace();
                listener.loginError(CODE_INVALID_GRANT, "用户名或密码错误");
            }
            return;
        }

        //登录成功，获取用户信息
        try {
            JSONObject data =new JSONObject(response);
            SharedPreferenceUtils.saveUserInfoStr(response);//用于获取其他用户信息的存储
            // getString throws when access_token is missing, which leads to the data-error message
            // below; the optString calls give empty strings for the other fields instead.
            token = data.getString("access_token");
            String userId = data.optString("userId");
            String companyName = data.optString("watermarkText","");
            if (!StringUtils.isEmpty(token)) {
                SharedPreferenceUtils.setCompanyName(companyName);
                SharedPreferenceUtils.setUserLoginAcount(username);
                // The token is kept only in the field for now: saveUserInfor blanks the stored
                // token, and getOtherLoginInfo persists it later.
                saveUserInfor(userId, password, token);
                getMaintainInfo();
            }else {
                listener.loginError(CODE_SERVER_ERROR,"服务器未返回token");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            listener.loginError(CODE_SERVER_ERROR, "服务器返回数据错误，请稍后再试");
        }
    }

    /**
     * A failed maintenance request does not block login and goes straight to getSetInfo, while a
     * maintaining reply stops the flow and sets isMaintain, so logIn would refuse as well.
     */
    private void getMaintainInfo() {
        OkHttpClientManager.getAsyn(
                new HttpInfoBean("i/api/queryNewWholeContent","GET", token, ""),
                new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                //维护信息获取失败，直接跳到登陆逻辑处理
                getSetInfo();
            }

            @Override
            public void onResponse(String response) {
                MaintainBeanBiz maintainBeanBiz = new MaintainBeanBiz();
                isMaintain = maintainBeanBiz.pareJson(response).isMaintaining();
                if (isMaintain){
                    listener.loginError(CODE_MAINTAIN,"维护中");
                }else {
                    getSetInfo();
                }
            }
        });
    }

    // 保存用户信息，并清空token
    private static void saveUserInfor(String userId, String pass, String accesToken) {
        // The account and name stored here are placeholders until cacheUserInfo overwrites them
        // with values from the settings reply.
        SharedPreferenceUtils.putToken("");
        SharedPreferenceUtils.saveUserAcount(userId + "");
        SharedPreferenceUtils.saveUserPass(pass + "");
        SharedPreferenceUtils.saveUserName("");
    }

    /**
     * Sends the login account saved in doLoginResponse along with the device IMEI; if building the
     * JSON fails, the request still goes out with whatever fields were already added.
     */
    private void getSetInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceUser", SharedPreferenceUtils.getSavedLoginUserAcount());
            jsonObject.put("ime", DeviceUtil.getDeviceImei());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/device/getInfo", "POST", token, jsonObject.toString()), new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                listener.loginError(CODE_SERVER_ERROR, "获取配置信息失败");
            }

            @Override
            public void onResponse(String response) {
                Log.e(TAG, response);
                //处理解析设置，缓存起来
                try {
                    globalInfoBiz.getGlobalSetInfos(response);
                    cacheUserInfo(globalInfoBiz);
                    SharedPreferenceUtils.setForbidScreenShoot(globalInfoBiz.isForbiddenShootScreen());
                    SharedPreferenceUtils.setWarterMark(globalInfoBiz.isWaterMark());
                    // Root blocking is checked first: the stored token is cleared, rootForbiden is
                    // set, and none of the branches below run.
                    if (globalInfoBiz.isRootForbiden() && Utils.isRoot()) {
                            Toast.makeText(Utils.getContext(),"检测到您的手机已经Root,为了企业信息安全，禁止登录",Toast.LENGTH_SHORT).show();
                            // 清空token
                            SharedPreferenceUtils.putToken("");
                            rootForbiden = true;
                    }else {
                        rootForbiden = false;
                        // Order matters: a required but missing phone number wins over every other
                        // check, then single-factor with a device change, then two-factor. For
                        // example, bindMobile true, mobile set, doubleCheck false and deviceChange
                        // false fails all three checks and reaches getOtherLoginInfo.
                        if (globalInfoBiz.isBindMobile() && StringUtils.isEmpty(globalInfoBiz.getUserMobile())) {
                            //需要绑定手机，并且用户没有设置手机号时，不进行其他判断（包括变更判断）
                            listener.loginError(CODE_BIND_PHONE, token);
                        } else if (!globalInfoBiz.isDoubleCheck() && globalInfoBiz.isBindMobile() && globalInfoBiz.isDeviceChange()) {
                            //单因素验证+设备变更
                            listener.loginError(CODE_DEVICE_CHANGE, globalInfoBiz.getUserMobile(), token);
                        } else if (globalInfoBiz.isBindMobile() && globalInfoBiz.isDoubleCheck()) {
                            //双因素验证 && 绑定手机
                            listener.loginError(CODE_DOUBLE_CHECK, globalInfoBiz.getUserMobile(), token);
                        } else {
                            //其他，单因素验证
                            getOtherLoginInfo(token);
                        }
                    }
                } catch (Exception e) {
                    // Any parse or null error in the settings reply, including one thrown from
                    // cacheUserInfo, ends with the same configuration-failure message.
                    e.printStackTrace();
                    listener.loginError(CODE_SERVER_ERROR, "获取配置信息失败");
                }
            }
        });
    }

    /**
     * The account saved here is what getRYToken later reads back and sends as empNo.
     */
    private void cacheUserInfo(GlobalInfoBiz globalInfoBiz) {
        SharedPreferenceUtils.saveUserName(globalInfoBiz.getUserInfo().getEmpName());
        SharedPreferenceUtils.saveUserAvatar(globalInfoBiz.getUserInfo().getAvatar());
        SharedPreferenceUtils.saveUserAcount(globalInfoBiz.getUserInfo().getUserId());//此处存的userId是empNo
    }

    /**
     * Persists the token, counts the first of the targetNum steps, then starts the IM token
     * request and the device upload, which run concurrently and each add one step. Example: the
     * device reply Y arrives first, so finishNum becomes 2 and logIn waits; when the IM connect
     * ends, the counter reaches 3 and loginSuccess fires.
     */
    public void getOtherLoginInfo(String token) {
        this.token = token;
        SharedPreferenceUtils.putToken(token);
        finishNum++;
        getRYToken();
        //上传设备信息:在上传设备信息的onResponse中进行验证判断是否可以登录
        uploadDeviceInfo();
    }
    //获取服务器融云token
    private void getRYToken() {
        // The token is read back from storage, so this relies on getOtherLoginInfo having called
        // putToken just before.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("empNo", SharedPreferenceUtils.getSavedUserAcount());//此处存的userId是empNo
            jsonObject.put("appCode", "RONGCLOUD");
            OkHttpClientManager.postAsyn(
                    new HttpInfoBean("i/api/thirdparty/getToken","POST", SharedPreferenceUtils.getToken(), jsonObject.toString()),
                    new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call request, Exception e) {
                    // The IM branch counts as finished even on failure, so logIn can still succeed
                    // once the device branch reports Y.
                    finishNum++;//暂时不予处理
                    listener.loginError(CODE_SERVER_ERROR,"服务器错误，获取融云token失败");
                    logIn();
                }

                @Override
                public void onResponse(String response) {
                    doRYResponse(response);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            listener.loginError(CODE_UNKNOW, "未知错误");
        }
    }

    /**
     * Only the first element of rows is used; a missing or empty rows array, or a missing token,
     * throws JSONException. Like an empty token, that closes the IM branch without connecting.
     */
    private void doRYResponse(String response){
        try{
            JSONObject data = new JSONObject(response);
            JSONArray array;
            String ryToken;
            if ((array = data.getJSONArray("rows")) != null) {
                ryToken = array.getJSONObject(0).getString("token");
                if (!StringUtils.isEmpty(ryToken)) {
                    SharedPreferenceUtils.putRongYunToken(ryToken);
                    imConnect(ryToken);
                } else {
                    finishNum++;
                    logIn();
                }
            }
        } catch (JSONException e) {
            finishNum++;//暂时不予处理
            logIn();
            e.printStackTrace();
        }
    }

    /**
     * All three connect outcomes, a rejected token included, end the IM branch the same way, so an
     * IM connection problem never holds back the login result.
     */
    private void imConnect(String imToken) {
        RongIM.connect(imToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                onIMConnectFinished();
            }

            @Override
            public void onSuccess(String s) {
                onIMConnectFinished();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                onIMConnectFinished();
            }
        });
    }

    private void onIMConnectFinished() {
        // The counter update and the logIn check are posted through Utils.runOnUiThread rather
        // than run inside the IM callback.
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishNum++;
                logIn();
            }
        });
    }

    // 向服务器上传设备信息
    private void uploadDeviceInfo() {
        String deviceBrand = DeviceUtil.getDeviceBrand();
        String deviceType = DeviceUtil.getDeviceType();
        String deviceOsVersion = DeviceUtil.getDeviceOsVersion();
        String appVersion = DeviceUtil.getAppVersion();
        String imei = DeviceUtil.getDeviceImei();
        int height = DeviceUtil.getWindowHeight();
        int width = DeviceUtil.getDeviceWidth();
        String density = DeviceUtil.getDeviceDpi();

        // Numeric and version values are sent as strings, and operationSystem is fixed to android.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceBrand", deviceBrand);
            jsonObject.put("deviceType", deviceType);
            jsonObject.put("operationSystem", "android");
            jsonObject.put("operationSystemVersion", deviceOsVersion);
            jsonObject.put("clientVersion", appVersion + "");
            jsonObject.put("ime", imei);
            jsonObject.put("width", width + "");
            jsonObject.put("height", height + "");
            jsonObject.put("pixelRatio", density + "");
            OkHttpClientManager.postAsyn(
                    new HttpInfoBean("i/api/device/collect","POST",token, jsonObject.toString()),
                    new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call request, Exception e) {
                    //服务器错误
                    listener.loginError(CODE_SERVER_ERROR,"服务器错误，更新数据失败");
                }

                @Override
                public void onResponse(String response) {
                    // The step is counted as soon as a reply arrives, before parsing, so a
                    // malformed reply still uses it up; success is then impossible because
                    // switchDeviceFlag is never reached to set Y.
                    finishNum++;
                    try {
                        JsonElement element = new JsonParser().parse(response);
                        JsonObject object = element.getAsJsonObject();
                        JsonArray array = object.getAsJsonArray("rows");
                        // Only the first element of rows is read, and its deviceFlag decides the
                        // outcome.
                        DeviceInfoBean bean = new Gson().fromJson(array.get(0), new TypeToken<DeviceInfoBean>() {
                        }.getType());
                        switchDeviceFlag(bean.getDeviceFlag());
                    } catch (Exception e) {
                        listener.loginError(CODE_SERVER_ERROR,"服务器错误，更新数据失败");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            listener.loginError(CODE_UNKNOW, "未知错误2");
        }
    }

    /**
     * Only Y leads on to logIn; O, N and E report their device codes, and an empty or unrecognised
     * flag produces no callback at all.
     */
    private void switchDeviceFlag(String deviceFlag) {
        //根据得到的设备状态（deviceFlag）判断可操作性。1.Y:登录操作；2.其他：提示设备被注销等
        if (!StringUtils.isEmpty(deviceFlag) && deviceFlag.equals("Y")) {
            LoginFlag = "Y";
            logIn();
        }else if (!StringUtils.isEmpty(deviceFlag) && deviceFlag.equals("O")){
            LoginFlag = "0";
            listener.loginError(CODE_DEVICE_O,"设备注销");
        }else if (!StringUtils.isEmpty(deviceFlag) && deviceFlag.equals("N")){
            LoginFlag = "N";
            listener.loginError(CODE_DEVICE_N,"设备禁用");
        }else if (!StringUtils.isEmpty(deviceFlag) && deviceFlag.equals("E")){
            LoginFlag = "E";
            listener.loginError(CODE_DEVICE_E,"设备擦除");
        }
    }

    private void logIn() {
        Log.e(TAG, finishNum +"-2");
        // Both branches call this, so whichever finishes last triggers success; all four
        // conditions must hold, for example finishNum 2 with flag Y still waits.
        if (finishNum == targetNum && "Y".equals(LoginFlag) && !rootForbiden && !isMaintain) {
            listener.loginSuccess();
        }
    }

}
