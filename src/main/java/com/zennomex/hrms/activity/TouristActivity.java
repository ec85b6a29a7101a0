/*
 * Runs a sign-in screen that logs a user in with a mobile number and an SMS code. Typing enables
 * the buttons, and get-code checks the number, starts a 60-second countdown and asks the server to
 * send a code. The experience button posts the number and code as a form, stores the returned
 * access token, and then starts four requests at once: the IM token and connect, the device check,
 * the settings and the staff detail. Their callbacks add to the shared counter finishedNum and
 * call Login, which gives the button back once the count reaches four. Login opens MainActivity
 * only when the device check also set Loginflag to "Y". The countdown state is static, so leaving
 * with back and coming in again resumes the countdown instead of starting it over.
 */
package com.zennomex.hrms.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zennomex.hrms.MainActivity;
import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.bean.ColleagueDetailBean;
import com.zennomex.hrms.bean.DeviceInfoBean;
import com.zennomex.hrms.bean.GlobalInfoBiz;
import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.utils.DataCleanManager;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.HttpUtils;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.utils.cache.ACache;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TouristActivity extends BaseSwipeActivity implements View.OnClickListener {
    /**
     * When true, the next getCode call only restarts the countdown and sends no new SMS. Only
     * onResume sets it, and getCode clears it after each use.
     */
    private boolean isSend = false;
    /**
     * Wall-clock time at which back was pressed while a timer existed. It is static so that a new
     * instance of this screen can see it in onResume, and 0 means there is nothing to resume.
     */
    private static long backTimeMills;
    /**
     * Seconds left on the code countdown, or 60 when idle. onTick keeps it current, so after back
     * is pressed it holds the time that was left at that moment.
     */
    private static int countNum = 60;
    /**
     * The number the running countdown was started for, or null when none is pending. getCode
     * writes this static field through this.phoneNum.
     */
    private static String phoneNum;
    private TextView txtCountNum;
    private CountDownTimer timer;
    private View mStatusBarView;
    private ProgressBar progressBar;
    private EditText edtPhone, edtCode;
    private ImageView imgCancel;
    private TextView txtGetCode, txtExp;
    /**
     * Set to "Y" only by switchDeviceFlag, and reset to "" by logOut and erase. Login navigates
     * only while it equals "Y".
     */
    private String Loginflag;
    /**
     * Number of post-login tasks counted before the attempt is done: the IM token with its
     * connect, the device collect, the settings and the user detail.
     */
    private final int targetNum = 4;
    /**
     * Count of those tasks that have reported back. onClick resets it to 0 before each attempt.
     */
    private int finishedNum = 0;
    /**
     * Set by the settings response when root is forbidden and the device is rooted. While it is
     * true, Login never opens MainActivity.
     */
    private boolean rootForbiden = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_tourist);
        //设置statusBar
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        if (Build.VERSION.SDK_INT < 23 && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        // Sizes the placeholder view to the status bar height from DeviceUtil, so the toolbar
        // background shows behind the status bar.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(layoutParam);
        setStatusBar(false);
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //返回后再次进入时，恢复未结束的验证码倒计时
        if (backTimeMills > 0) {
            long backTime = System.currentTimeMillis() - backTimeMills;
            // Cleared first so that a later onResume, for example on returning from another
            // screen, does not subtract the elapsed time a second time.
            backTimeMills = 0;
            int secondTime = (int) (backTime / 1000);
            int sub;
            // A countNum below 60 shows that a countdown was running when back was pressed. The
            // phone number is needed to refill the field, because getCode reads and checks the
            // field again.
            if (countNum < 60 && null != phoneNum) {
                sub = countNum - secondTime;
                countNum = sub;
                if (sub > 0) {
                    // Setting the text fires the phone TextWatcher, which shows the clear icon and
                    // enables get-code before the countdown hides that link.
                    edtPhone.setText(phoneNum);
                    isSend = true;
                    getCode();
                } else {
                    countNum = 60;
                    phoneNum = null;
                }
            } else {
                countNum = 60;
                phoneNum = null;
                backTimeMills = 0;
            }
        }
    }

    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        edtPhone = (EditText) findViewById(R.id.edt_phone);
        edtCode = (EditText) findViewById(R.id.edt_code);
        imgCancel = (ImageView) findViewById(R.id.img_cancel);
        txtGetCode = (TextView) findViewById(R.id.txt_get_code);
        txtExp = (TextView) findViewById(R.id.txt_exp);
        txtCountNum = (TextView) findViewById(R.id.txt_count_down);
    }

    private void initEvent() {
        txtExp.setOnClickListener(this);
        // View.setOnClickListener makes a view clickable. This line must come after it, so the
        // button stays disabled until doTextChanged sees both fields filled.
        txtExp.setClickable(false);
        imgCancel.setOnClickListener(this);
        txtGetCode.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the phone field has text.
                if (edtPhone.getText().toString().length() > 0) {
                    imgCancel.setVisibility(View.VISIBLE);
                } else {
                    imgCancel.setVisibility(View.GONE);
                }
                doTextChanged();
            }
        });
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                doTextChanged();
            }
        });
    }

    /**
     * Called after every edit of either field. Get-code only needs a non-empty phone field,
     * because the real number check happens in getCode. The experience button needs both fields to
     * be non-empty.
     */
    private void doTextChanged() {
        if (edtPhone.getText().toString().length() >= 1) {
            txtGetCode.setTextColor(getResources().getColor(R.color.main_color));
            txtGetCode.setClickable(true);
        } else {
            txtGetCode.setTextColor(getResources().getColor(R.color.main_color_gray));
            txtGetCode.setClickable(false);
        }
        if (edtCode.getText().toString().length() > 0 && edtPhone.getText().toString().length() >= 1) {
            txtExp.setBackgroundResource(R.drawable.login_tv_bg);
            txtExp.setClickable(true);
        } else {
            txtExp.setBackgroundResource(R.drawable.login_tv_bg_select);
            txtExp.setClickable(false);
        }
    }


    /**
     * 校验手机号后开始倒计时并发送验证码
     */
    private void getCode() {
        String phoneNum = edtPhone.getText().toString();
        // An invalid number only shows a toast, so no timer is created and no request is sent.
        if (Utils.isMobile(phoneNum)) {
            this.phoneNum = phoneNum;
            txtGetCode.setVisibility(View.GONE);
            txtCountNum.setVisibility(View.VISIBLE);
            // Runs for countNum seconds, which is 60 normally and less when onResume resumes it,
            // with one tick per second.
            timer = new CountDownTimer(countNum * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // The cast applies to l before the division. For example, 44 300 ms left gives
                    // 44, which is shown as "44s".
                    countNum = (int) l / 1000;
                    String countNumStr = countNum + "s";
                    txtCountNum.setText(countNumStr);
                }

                @Override
                public void onFinish() {
                    // Resets to the full 60 s and swaps the get-code link back in place of the
                    // countdown text.
                    countNum = 60;
                    txtGetCode.setVisibility(View.VISIBLE);
                    txtCountNum.setVisibility(View.GONE);
                    txtCountNum.setText("60s");
                }
            };
            timer.start();
            // On the resume path only the timer restarts, because the code was already sent.
            // Clearing the flag afterwards makes the next tap send a new code.
            if (!isSend) {
                request(phoneNum);
            }
            isSend = false;
        } else {
            Toast.makeText(TouristActivity.this, "请输入合法的手机号码", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The parameter holds the phone number. It posts {"mobile": number, "type": "experience"}, and
     * the response must carry a boolean "success".
     */
    private void request(String getCode) {

        JSONObject json = new JSONObject();
        try {
            json.put("mobile", getCode);
            json.put("type", "experience");

            HttpInfoBean httpInfoBean = new HttpInfoBean("api/public/sendVerificationCode", "POST", json.toString());
            OkHttpClientManager.postAsyn(httpInfoBean, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call fail, Exception e) {

                    sendCodeFail();
                }

                @Override
                public void onResponse(String backResult) {

                    try {
                        JSONObject obj = new JSONObject(backResult);
                        // A false "success" or an unparseable body both go through sendCodeFail,
                        // which stops the countdown so that the user can ask again.
                        if (obj.getBoolean("success")) {
                            sendCodeSuccess();
                        } else {
                            sendCodeFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        sendCodeFail();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendCodeSuccess() {
        Toast.makeText(getApplicationContext(), "已发送", Toast.LENGTH_SHORT).show();
    }

    private void sendCodeFail() {
        Toast.makeText(getApplicationContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
        // timer is set here, because request is only called from getCode after the timer was
        // created.
        timer.cancel();
        txtGetCode.setVisibility(View.VISIBLE);
        txtCountNum.setVisibility(View.GONE);
        // Resets the countdown state so that the next tap starts a full 60 s.
        countNum = 60;
        txtCountNum.setText("60s");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_get_code:
                getCode();
                edtCode.requestFocus();
                break;

            case R.id.txt_exp:
                // The button stays disabled with the spinner showing until Login sees all four
                // tasks counted, or until the login error paths below restore it. The counter is
                // reset so that a retry starts from zero.
                txtExp.setClickable(false);
                progressBar.setVisibility(View.VISIBLE);
                finishedNum = 0;
                doLogin();
                break;
            case R.id.img_cancel:
                edtPhone.setText("");
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    private void doLogin() {
        String phoneNum = edtPhone.getText().toString();
        String code = edtCode.getText().toString();
        if (!StringUtils.isEmpty(phoneNum) && !StringUtils.isEmpty(code)) {
            // 获取token
            String tokenForm = String.format(Constants.LOGIN_FORM, phoneNum, code);
            // Password grant with the phone number as username and the SMS code as password, all
            // in the url-encoded form body, not in the URL.
            HttpInfoBean httpInfoBean = new HttpInfoBean(Constants.URL_LOGIN, "POST", tokenForm);
            // The token endpoint takes url-encoded form data, so the default headers gain a form
            // Content-Type.
            httpInfoBean.setHeaders(httpInfoBean.getHeaders().newBuilder().add("Content-Type", "application/x-www-form-urlencoded").build());
            OkHttpClientManager.postAsyn(httpInfoBean, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call request, Exception e) {
                    Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT).show();
                    txtExp.setClickable(true);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(String response) {
                    doLoginResponse(response);
                }
            });
        } else {
            Toast.makeText(this, "手机号或验证码不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs "access_token" in the body. When it is missing, getString throws, and the attempt is
     * treated as a wrong code and the button is restored. "watermarkText" is optional and defaults
     * to "".
     */
    private void doLoginResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String token = jsonObject.getString("access_token");
            String watermarkText = jsonObject.optString("watermarkText", ""); // 获取公司名称
            SharedPreferenceUtils.setCompanyName(watermarkText); // 存储公司名称
            SharedPreferenceUtils.putToken(token);
            // The token is saved before the four tasks start, because getRYToken, getSetInfo and
            // getUserInfo read it back from SharedPreferenceUtils for their requests.
            getRYToken();
            collectDeviceInfo();
            getSetInfo();
            getUserInfo();
        } catch (JSONException e) {
            Toast.makeText(getApplicationContext(), "验证码不正确，请重新输入", Toast.LENGTH_SHORT).show();
            txtExp.setClickable(true);
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * 获取融云token
     */
    private void getRYToken() {
        // Asks the server for the IM token with appCode "RONGCLOUD". A network error counts this
        // task as finished without connecting, so IM problems never hold the login back.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appCode", "RONGCLOUD");
            HttpInfoBean httpInfoBean = new HttpInfoBean("i/api/thirdparty/getToken", "POST", SharedPreferenceUtils.getToken(), jsonObject.toString());
            OkHttpClientManager.postAsyn(httpInfoBean, new OkHttpClientManager.ResultCallback<String>() {

                @Override
                public void onError(Call request, Exception e) {

                    finishedNum++;
                    Login();
                }

                @Override
                public void onResponse(String response) {
                    doRYResponse(response);

                }

            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 融云Token回调
     *
     * @param response
     */
    private void doRYResponse(String response) {
        try {
            // Expects {"rows":[{"token":...}]}. An empty rows array makes getJSONObject(0) throw,
            // and the catch below counts the task.
            JSONArray jsonArray = new JSONObject(response).getJSONArray("rows");
            if (jsonArray != null) {
                JSONObject js = jsonArray.getJSONObject(0);
                String token = js.getString("token");
                // Only a non-empty token goes on to imConnect, whose callbacks do the counting for
                // this task; an empty token is counted here.
                if (!StringUtils.isEmpty(token)) {
                    SharedPreferenceUtils.putRongYunToken(token);
                    imConnect(token);
                } else {
                    finishedNum++;
                    Login();
                }
            }
        } catch (JSONException e) {
            finishedNum++;
            Login();
            e.printStackTrace();
        }
    }

    /**
     * Each of the three connect outcomes counts this task once and calls Login, so a failed IM
     * connection still lets the login finish.
     */
    private void imConnect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                finishedNum++;
                Login();
            }

            @Override
            public void onSuccess(String s) {
                finishedNum++;
                Login();
            }

            @Override
            public void onError(RongIMClient.ErrorCode msg) {
                finishedNum++;
                Login();
            }
        });

    }

    /**
     * Posts the device's brand, model, OS and app version, IMEI, screen size and density as form
     * fields. The reply carries the device flag that decides whether this login may go ahead.
     */
    private void collectDeviceInfo() {
        // 添加数据
        String deviceBand = DeviceUtil.getDeviceBrand();
        String deviceType = DeviceUtil.getDeviceType();
        String deviceOsVersion = DeviceUtil.getDeviceOsVersion();
        String deviceApkVersion = DeviceUtil.getAppVersion();
        String deviceIme = DeviceUtil.getDeviceImei();
        int deviceWinHeight = DeviceUtil.getWindowHeight();
        int deviceWinWidth = DeviceUtil.getDeviceWidth();
        String deviceDensity = DeviceUtil.getDeviceDpi();

        HashMap<String, String> hm = new HashMap<>();
        hm.put("deviceBrand", deviceBand);
        hm.put("deviceType", deviceType);
        hm.put("operationSystem", "android");
        hm.put("operationSystemVersion", deviceOsVersion);
        // Appending "" turns the ints into strings. A null string becomes the text "null" instead
        // of being left out.
        hm.put("clientVersion", deviceApkVersion + "");
        hm.put("ime", deviceIme);
        hm.put("width", deviceWinWidth + "");
        hm.put("height", deviceWinHeight + "");
        hm.put("pixelRatio", deviceDensity + "");

        HttpUtils.OkHttpPost("i/api/device/collect", hm, new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Counter changes and toasts are done on the UI thread through
                // Utils.runOnUiThread, not on the thread that delivers this callback.
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure still counts and Loginflag stays unset, so Login here can
                        // restore the button but this attempt does not navigate.
                        finishedNum++;
                        Toast.makeText(getApplicationContext(), "获取登录信息失败，请尝试重新登录", Toast.LENGTH_SHORT).show();
                        Login();
                    }
                });

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read here on the callback thread, before the hop, and only the
                // resulting string goes to the UI thread.
                final String responseStr = response.body().string();

                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Counted before parsing, so a bad body still finishes this task. It then
                        // reads rows[0] as a DeviceInfoBean and acts on its flag.
                        finishedNum++;
                        SharedPreferenceUtils.putCollectUserDeviceInfor(true);
                        try {
                            JsonParser parser = new JsonParser();
                            JsonArray Jarray = parser.parse(responseStr).getAsJsonObject().getAsJsonArray("rows");
                            Gson gson = new Gson();
                            DeviceInfoBean deviceInfoBean = gson.fromJson(Jarray.get(0), new TypeToken<DeviceInfoBean>() {
                            }.getType());
                            switchDeviceFlag(deviceInfoBean.getDeviceFlag());
                        } catch (Exception e) {
                            // After a parse failure Loginflag stays unset, so this Login call can
                            // restore the button but cannot navigate.
                            Toast.makeText(getApplicationContext(), "获取配置信息失败", Toast.LENGTH_SHORT).show();
                            Login();
                        }

                    }
                });
            }

        });
    }

    /**
     * @param deviceFlag 判断使用接口设备返回结果
     */
    private void switchDeviceFlag(String deviceFlag) {
        // "Y" allows the login, "O" logs the user off, "N" marks the device as disabled and "E"
        // wipes the app data. An empty or unknown flag does nothing and does not call Login,
        // leaving Loginflag unset.
        if (!StringUtils.isEmpty(deviceFlag) && deviceFlag.equals("Y")) {
            //获取用户信息并登录；
            Loginflag = "Y";
            // If this was the last task, the count is already 4 and Login opens MainActivity at
            // once. Otherwise the task that finishes last does it.
            Login();
        } else if (!StringUtils.isEmpty(deviceFlag) && deviceFlag.equals("O")) {
            logOff();
        } else if (!StringUtils.isEmpty(deviceFlag) && deviceFlag.equals("N")) {
            forbidden();
        } else if (!StringUtils.isEmpty(deviceFlag) && deviceFlag.equals("E")) {
            erase();
        }
    }

    private void getUserInfo() {
        // Posts an empty JSON body with the token. The reply's "rows" list is read as staff
        // records, and only the first one is used.
        HttpInfoBean httpInfoBean = new HttpInfoBean("i/api/staff/detail", "POST", SharedPreferenceUtils.getToken(), new JSONObject().toString());
        OkHttpClientManager.postAsyn(httpInfoBean, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                finishedNum++;
                Login();
            }

            @Override
            public void onResponse(String response) {

                // Counted before parsing. A parse failure shows a toast and still calls Login.
                finishedNum++;
                try {
                    JsonParser parser = new JsonParser();
                    JsonArray Jarray = parser.parse(response).getAsJsonObject().getAsJsonArray("rows");
                    Gson gson = new Gson();
                    List<ColleagueDetailBean> list = gson.fromJson(Jarray, new TypeToken<List<ColleagueDetailBean>>() {
                    }.getType());
                    if (list.size() > 0 && list.get(0) != null) {
                        ColleagueDetailBean mData = list.get(0);
                        // Caches the first record under "cache_person_infor" with 40000 as
                        // ACache's save time, and stores the name, user id and employee code for
                        // later use. An empty list stores nothing, but Login is still called.
                        ACache.get(Utils.getContext()).put("cache_person_infor", mData, 40000);
                        SharedPreferenceUtils.saveUserName(mData.getEmpName());
                        SharedPreferenceUtils.saveUserAcount(mData.getUserId());
                        //存储登录账号用于切换账号
                        SharedPreferenceUtils.setUserLoginAcount(mData.getEmpCode());
                    }
                    Login();

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "获取用户信息失败", Toast.LENGTH_SHORT).show();
                    Login();
                }

            }
        });
    }

    /**
     * 退出登录
     **/
    private void logOff() {
        // Shows "please log in again" and then clears the session through logOut.
        Toast.makeText(getApplicationContext(), "请重新登录", Toast.LENGTH_SHORT).show();
        logOut();
    }

    /**
     * 禁用
     **/
    private void forbidden() {
        // Shows "device disabled" and then clears the session through logOut.
        Toast.makeText(getApplicationContext(), "该设备已被禁用", Toast.LENGTH_SHORT).show();
        logOut();
    }

    /**
     * 擦除设备信息
     **/
    private void erase() {
        // Resetting the counter and flag keeps any callback that comes later from opening
        // MainActivity.
        finishedNum = 0;
        Loginflag = "";
        Toast.makeText(getApplicationContext(), "该设备信息已被擦除", Toast.LENGTH_SHORT).show();
        //清楚所有信息；
        DataCleanManager.cleanApplicationData(getApplicationContext());
        //跳转至启动页面
        Intent intent = new Intent();
        RongIM.getInstance().logout();
        intent.setClass(Utils.getContext(), SplashActivity.class);
        startActivity(intent);
        // Closes this activity and those below it in the task that share its affinity, so the
        // splash screen starts fresh.
        finishAffinity();
    }

    //退出登陆的时候，清楚现有信息；
    private void logOut() {
        // Resetting the flag stops any pending callback from navigating to
        // MainActivity; Login then only gives the button back once all tasks are done.
        Loginflag = "";
        // Removes the stored access token and saved password, then ends the IM session.
        SharedPreferenceUtils.clearToken();
        SharedPreferenceUtils.saveUserPass("");
        RongIM.getInstance().logout();
        Login();
    }

    /**
     * 获取设置信息
     **/
    private void getSetInfo() {
        // Fetches the device and global settings with the token. GlobalInfoBiz parses the "rows"
        // string, and its screenshot, root and watermark flags are then stored or checked.
        HttpInfoBean httpInfoBean = new HttpInfoBean("i/api/device/getInfo", "GET", SharedPreferenceUtils.getToken(), "");
        OkHttpClientManager.getAsyn(httpInfoBean, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                finishedNum++;
                Toast.makeText(Utils.getContext(), "获取登录信息失败", Toast.LENGTH_SHORT).show();
                Login();
            }

            @Override
            public void onResponse(String response) {
                finishedNum++;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String rows = jsonObject.getString("rows");
                    GlobalInfoBiz globalInfoBiz = new GlobalInfoBiz();
                    globalInfoBiz.getGlobalSetInfos(rows);

                    //这里需要检测发现设备的ROOT权限
                    SharedPreferenceUtils.setForbidScreenShoot(globalInfoBiz.isForbiddenShootScreen());
                    // This branch does not call Login. A later call from another task can still
                    // re-enable the button once the count reaches four, and rootForbiden keeps it
                    // from navigating.
                    if (globalInfoBiz.isRootForbiden() && Utils.isRoot()) {
                        Toast.makeText(Utils.getContext(), "检测到您的手机已经Root,为了企业信息安全，禁止登录", Toast.LENGTH_SHORT).show();
                        rootForbiden = true;
                    } else {
                        rootForbiden = false;
                        if (globalInfoBiz.isWaterMark()) {
                            SharedPreferenceUtils.setWarterMark(true);
                        } else {
                            SharedPreferenceUtils.setWarterMark(false);
                        }
                        Login();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Login();
                }
            }
        });

    }

    /**
     * 处理登录逻辑
     **/
    private void Login() {
        // Callers come from network and IM callbacks, so the checks run on the UI thread. Example:
        // the device flag is "Y" when three tasks are counted, so no navigation yet; the fourth
        // task's Login sees 4 and opens MainActivity.
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The test is for equality, so the button comes back only when the count is
                // exactly four.
                if (finishedNum == targetNum) {
                    txtExp.setClickable(true);
                    progressBar.setVisibility(View.GONE);
                }
                if (!rootForbiden) {
                    if ("Y".equals(Loginflag) && targetNum == finishedNum) {
                        Intent intent = new Intent(TouristActivity.this, MainActivity.class);
                        startActivity(intent);
                        finishAffinity();
                    }
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // A timer exists once get-code has succeeded. The back time is recorded so that onResume
        // of a later instance can resume the countdown. A finished timer leaves countNum at 60, so
        // onResume then just resets.
        if (null != timer) {
            timer.cancel();
            backTimeMills = System.currentTimeMillis();
        }
        super.onBackPressed();
    }

}
