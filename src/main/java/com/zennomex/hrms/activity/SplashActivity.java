/*
 * Decides the first screen after launch and, for a returning user, runs the startup checks before
 * leaving the splash screen. onCreate clears stale state and then takes one of two routes. One
 * route opens the login page when offline, or the guide, an ad page or the login page. The other,
 * taken when a token survives and the apps are initialized, counts one step up front and starts
 * three counted steps: the settings fetch, the IM connect and the device report, with an uncounted
 * user-detail fetch beside them. Each counted callback bumps finishNum and calls logIn, which
 * navigates once when the count reaches targetNum, nothing blocks it and isFirstLogin is still
 * set. Navigation goes to ads, a pattern or fingerprint lock screen whose result returns through
 * onActivityResult, or MainActivity; a server device flag can instead log the user off or wipe app
 * data.
 */
package com.zennomex.hrms.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zennomex.hrms.MainActivity;
import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.bean.AdsBean;
import com.zennomex.hrms.bean.ColleagueDetailBean;
import com.zennomex.hrms.bean.DeviceInfoBean;
import com.zennomex.hrms.bean.GlobalInfoBiz;
import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.download.DownloadInfoDAO;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.utils.DataCleanManager;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.HttpUtils;
import com.zennomex.hrms.utils.LogUtils;
import com.zennomex.hrms.utils.QRCodeUtil;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.utils.cache.ACache;
import com.zennomex.hrms.fragment.PatternLockFragment;
import com.zennomex.message.IM;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseSwipeActivity {
    private static final String TAG = SplashActivity.class.getName();
    /** 输入密码或使用指纹解锁成功 */
    public static final int RESULT_UNLOCK_SUCCESS = 3;
    /** 输入密码错误，间隔解锁 */
    public static final int RESULT_UNLOCK_ERROR = 4;
    /** 成功解锁跳转MainActivity */
    public static final int REQUEST_CODE_LOCK = 2;
    /**
     * Startup counter that logIn() waits for. onCreate counts 1 up front, getSetInfo() adds 1, the
     * IM connect adds 1 and a device-collect response with the flag Y adds 1, so 4 lets logIn() go on.
     */
    private final int targetNum = 4;// 需要加载的结束的个数
    private int finishNum = 0;// 当前已完结的个数
    /**
     * Set by getSetInfo when the server bans rooted devices and this device is rooted; while true,
     * logIn never navigates.
     */
    private boolean rootForbiden = false;
    /**
     * logIn navigates only while this is false.
     */
    private boolean isMaintain = false;
    /**
     * Cleared by the first logIn that navigates, so repeated calls that find the count at
     * targetNum open only one screen.
     */
    private boolean isFirstLogin = true;
    /**
     * IM singleton that imConnect uses to connect.
     */
    private IM im;
    /**
     * Shown only on the token path and hidden by the device-report callbacks, whatever the other
     * steps are doing.
     */
    @BindView(R.id.id_splash_progress) ProgressBar mProgressBar;
    /**
     * Request code for the phone-state permission asked in checkChangeProviders;
     * onRequestPermissionsResult matches on it.
     */
    private static final int REQUEST_PERMISSION_READ_PHONE_STATE = 0x31;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(false);
        // Read before the token check so the lock settings looked up belong to the last saved
        // account.
        String userAccount = SharedPreferenceUtils.getSavedLoginUserAcount();
        //如果该用户没有启用手势锁和指纹锁，清除token,如果已经启用了手势密码或指纹，保留token，解锁时在获取；
        if (!(SharedPreferenceUtils.getFingetprintLockStatus(userAccount) || SharedPreferenceUtils.hasPatternByUser(
                userAccount))) {
            // An empty token makes the token test below fail, so users without a pattern or
            // fingerprint lock always pass through the guide, ads or login page instead of the
            // counted startup.
            SharedPreferenceUtils.putToken("");
        }

        //判断app版本是否更新，删除缓存
        clearCokie();
        //更换 Base_URL
        replacrBaseUrl();

        // Empties the cache before getUserInfo stores a fresh cache_person_infor entry in it.
        ACache.get(Utils.getContext()).clear();//删除缓存
        im = IM.getInstance();
        // Reads the launch intent's deep link before any navigation, so any group-join data it
        // carries reaches QRCodeUtil before this activity finishes.
        setScheme();
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.layout_aty_splash);
        // Binding must follow setContentView so mProgressBar is found; it is used on the token
        // path just below.
        ButterKnife.bind(this);
        //将下载中的文件的状态都设置为暂停状态
        DownloadInfoDAO dao = new DownloadInfoDAO(this);
        dao.setAllPause();
        String token = SharedPreferenceUtils.getToken();
        Intent intent = new Intent();

        //无网络
        if (!HttpUtils.isNetworkConnected(this)) {
            // Offline: no startup request is sent and the login page opens; the return keeps the
            // rest of onCreate from running.
            Utils.showToast("网络连接出错，请检查你的网络");
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        //如果存在token且已初始化应用，进入主页
        if (!StringUtils.isEmpty(token) && SharedPreferenceUtils.getIsInitAPPS()) {
            mProgressBar.setVisibility(View.VISIBLE);
            // Counts the first of the four steps ahead, so the three counted steps below bring
            // finishNum to 4.
            finishNum++;//先进行一次加1
            // getSetInfo, imConnect and collectDeviceInfor each add to finishNum from their
            // callbacks; getUserInfo is not counted and its reply may arrive after navigation.
            getSetInfo();
            imConnect();
            collectDeviceInfor();
            getUserInfo();
        } else {//定判断是否第一次使用本应用及是否要显示广告页面
            // Stores the current version code, as clearCokie also does when the version changed.
            SharedPreferenceUtils.setVersionCode();
            // 判断app是否第一次使用
            if (SharedPreferenceUtils.getIsFitstUse()) {//是第一次使用应用，跳转到向导界面
                intent.setClass(Utils.getContext(), GuideActivity.class);
                startActivity(intent);
                finish();
            } else {//不是第一次使用，是否需要显示广告，如需要，先显示广告界面，否则进入登录页面
                SharedPreferenceUtils.getIsFitstUse();
                // An ad is shown only when Utils returns one whose file name is set and whose file
                // exists under getFilesDir(); otherwise the login page opens.
                AdsBean adsBean = Utils.getValidAds();//获取广告信息
                if (adsBean != null
                        && adsBean.getFileName() != null
                        && new File(getFilesDir() + File.separator + adsBean.getFileName()).exists()) {
                    goAdsPage(adsBean);
                } else {//不需要，进入登录界面
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * When the installed version code differs from the stored one, stores the new code and removes
     * every WebView cookie; equal codes leave cookies untouched. CookieSyncManager.createInstance
     * must run before getInstance, which throws otherwise, and sync pushes the removal to storage.
     */
    private void clearCokie() {
        if (DeviceUtil.getAppVersionCode() != SharedPreferenceUtils.getVersionCode()) {
            SharedPreferenceUtils.setVersionCode();
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    private void replacrBaseUrl() {

        // Asks an IP lookup service for network details as JSON and picks the server host segment
        // from which keyword the reply contains.
        HttpInfoBean bean = new HttpInfoBean();
        bean.setUrl("http://www.ip-api.com/json");
        bean.setMethod("GET");
        Headers.Builder builder = new Headers.Builder();
        builder.add("Content-Type", "application/json");
        bean.setHeaders(builder.build());

        OkHttpClientManager.getAsyn(bean, new OkHttpClientManager.ResultCallback<String>() {
            // On failure Constants.BASE_URL and Constants.ISP keep their current values.
            @Override public void onError(Call request, Exception e) {
                Log.i(TAG, "onError: ");
            }

            @Override public void onResponse(String response) {
                Log.i(TAG, "onResponse: " + response);
                // Keywords are tested in order on the lowercased reply and the first hit wins.
                // Each branch runs three replaces so whichever of mapp1, mapp2 or mapp3 the URL
                // holds ends as the target; for example a URL with mapp3 passes the first two
                // replaces here unchanged and becomes mapp1 at the third.
                if (response.toLowerCase().contains("unicom")) {//联通
                    Constants.BASE_URL =
                            Constants.BASE_URL.replace("mapp2", "mapp1");
                    Constants.BASE_URL =
                            Constants.BASE_URL.replace("mapp1", "mapp1");
                    Constants.BASE_URL =
                            Constants.BASE_URL.replace("mapp3", "mapp1");
                    Constants.ISP = "unicom";
                } else if (response.toLowerCase().contains("mobile")) {
                    Constants.BASE_URL =
                            Constants.BASE_URL.replace("mapp2", "mapp3");
                    Constants.BASE_URL =
                            Constants.BASE_URL.replace("mapp1", "mapp3");
                    Constants.BASE_URL =
                            Constants.BASE_URL.replace("mapp3", "mapp3");
                    Constants.ISP = "mobile";
                } else if (response.toLowerCase().contains("telecom") || response.toLowerCase()
                        .contains("chinanet")) {
                    Constants.BASE_URL =
                            Constants.BASE_URL.replace("mapp2", "mapp2");
                    Constants.BASE_URL =
                            Constants.BASE_URL.replace("mapp1", "mapp2");
                    Constants.BASE_URL =
                            Constants.BASE_URL.replace("mapp3", "mapp2");
                    Constants.ISP = "telecom";
                } else {
                    Constants.BASE_URL =
                            Constants.BASE_URL.replace("mapp2", "mapp1");
                    Constants.BASE_URL =
                            Constants.BASE_URL.replace("mapp1", "mapp1");
                    Constants.BASE_URL =
                            Constants.BASE_URL.replace("mapp3", "mapp1");
                    Constants.ISP = "other";
                }
            }
        });
    }
    /**
     * Rewrites only the mapp2 segment of Constants.BASE_URL from the code Utils.getProvidersName
     * returns: 2 gives mapp3, 1 keeps mapp2, 0 and any other code give mapp1. Nothing changes
     * unless the package name contains the checked substring.
     */
    private void checkChangeProviders() {

        if (getPackageName().contains("catl")) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // Above API 23 the phone-state permission is checked first; when it is missing it
                // is requested and BASE_URL is left unchanged on this call.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[] {
                            Manifest.permission.READ_PHONE_STATE
                    }, REQUEST_PERMISSION_READ_PHONE_STATE);

                } else {
                    if (Utils.getProvidersName() == 1) {
                        Constants.BASE_URL =
                                Constants.BASE_URL.replace("mapp2", "mapp2");
                    } else if (Utils.getProvidersName() == 2) {
                        Constants.BASE_URL =
                                Constants.BASE_URL.replace("mapp2", "mapp3");
                    } else if (Utils.getProvidersName() == 0) {
                        Constants.BASE_URL =
                                Constants.BASE_URL.replace("mapp2", "mapp1");
                    } else {
                        Constants.BASE_URL =
                                Constants.BASE_URL.replace("mapp2", "mapp1");
                    }
                }
            } else {
                // At or below API 23 the provider lookup runs without a runtime permission check.
                if (Utils.getProvidersName() == 1) {
                    Constants.BASE_URL = Constants.BASE_URL.replace("mapp2", "mapp2");
                } else if (Utils.getProvidersName() == 2) {
                    Constants.BASE_URL = Constants.BASE_URL.replace("mapp2", "mapp3");
                } else if (Utils.getProvidersName() == 0) {
                    Constants.BASE_URL = Constants.BASE_URL.replace("mapp2", "mapp1");
                } else {
                    Constants.BASE_URL = Constants.BASE_URL.replace("mapp2", "mapp1");
                }
            }
        }
        Log.d(TAG, "checkChangeProviders: " + Constants.BASE_URL);
    }
    /**
     * Handles links whose scheme is handmobile in any letter case; gid and oid come from the
     * query, the user id from Utils, and QRCodeUtil builds the JSON from them.
     */
    private void setScheme() {
        Uri data = getIntent().getData();
        Log.e(TAG, "setScheme: " + data);
        if (data != null && data.getScheme() != null && data.getScheme()
                .toLowerCase()
                .equals("handmobile")) {
            String gid = data.getQueryParameter("gid");
            String uid = Utils.getUserId();
            String oid = data.getQueryParameter("oid");
            JSONObject jsonObject = QRCodeUtil.parseJSONObject(gid, uid, oid);
            Log.e(TAG, "setScheme: " + jsonObject);
            // A null JSON from QRCodeUtil drops the link; only type=group passes the JSON on as
            // group-join data.
            if (jsonObject != null) {
                String type = data.getQueryParameter("type");
                if ("group".equals(type)) {//参加群聊
                    Log.e(TAG, "setScheme: " + QRCodeUtil.parseScheme(getIntent().getData()
                            .toString()));
                    QRCodeUtil.setAddGroupData(jsonObject);
                }
            }
        }
    }

    /**
     * app 启动互动
     *
     */
    private void getSetInfo() {
        // Posts the saved account and the device IMEI; a JSONException while filling the body only
        // prints the trace, and the request goes out with whatever was put.
        JSONObject postData = new JSONObject();
        try {
            postData.put("deviceUser", SharedPreferenceUtils.getSavedLoginUserAcount());
            postData.put("ime", DeviceUtil.getDeviceImei());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpInfoBean bean = new HttpInfoBean("i/api/device/getInfo", "POST",
                SharedPreferenceUtils.getToken(), postData.toString());
        //此处不做token错误提示
        bean.setShowTokenErrorTip(false);
        OkHttpClientManager.postAsyn(bean, new OkHttpClientManager.ResultCallback<String>() {
            @Override public void onError(Call request, Exception e) {
                // A network error still counts this step, so startup can go on without the
                // settings.
                finishNum++;
                logIn();
            }

            @Override public void onResponse(String response) {
                // Counted only when the reply passes the token check; with an invalid token
                // finishNum cannot reach targetNum, and no logIn call will navigate.
                if (HttpUtils.isTokenValid(response)) {
                    finishNum++;
                }
                GlobalInfoBiz bean = new GlobalInfoBiz();
                try {
                    // Fills the settings from the reply; a parse failure lands in the catch, which
                    // still calls logIn.
                    bean.getGlobalSetInfos(response);
                    SharedPreferenceUtils.setForbidScreenShoot(bean.isForbiddenShootScreen());
                    // Rooted device under a root ban: the token is wiped, rootForbiden is set and
                    // logIn is not called, so no counted path leaves this screen afterwards.
                    if (bean.isRootForbiden() && Utils.isRoot()) {
                        Toast.makeText(Utils.getContext(),
                                "检测到您的手机已经Root,为了企业信息安全，禁止登录", Toast.LENGTH_SHORT)
                                .show();
                        SharedPreferenceUtils.putToken("");
                        rootForbiden = true;
                    } else {
                        rootForbiden = false;
                        // The watermark flag is stored either way, so a false flag overwrites a
                        // saved true.
                        if (bean.isWaterMark()) {
                            SharedPreferenceUtils.setWarterMark(true);
                        } else {
                            SharedPreferenceUtils.setWarterMark(false);
                        }
                        logIn();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    logIn();
                }
            }
        });
    }

    /**
     * Posts an empty body; network errors and parse failures are ignored, and this step is not
     * counted toward targetNum.
     */
    private void getUserInfo() {
        JSONObject postData = new JSONObject();
        HttpInfoBean bean = new HttpInfoBean("i/api/staff/detail", "POST",
                SharedPreferenceUtils.getToken(), postData.toString());
        OkHttpClientManager.postAsyn(bean, new OkHttpClientManager.ResultCallback<String>() {
            @Override public void onError(Call request, Exception e) {
            }

            @Override public void onResponse(String response) {
                try {
                    JsonParser parse = new JsonParser();
                    JsonObject object = parse.parse(response).getAsJsonObject();
                    JsonArray rows = object.getAsJsonArray("rows");
                    Gson gson = new Gson();
                    java.lang.reflect.Type type =
                            new TypeToken<List<ColleagueDetailBean>>() {
                            }.getType();
                    List<ColleagueDetailBean> colleagueDetailList;
                    colleagueDetailList = gson.fromJson(rows, type);
                    // Only the first row is used; an empty list leaves the saved name, avatar and
                    // account as they were.
                    if (colleagueDetailList.size() > 0 && colleagueDetailList.get(0) != null) {
                        ColleagueDetailBean detailBean = colleagueDetailList.get(0);
                        ACache.get(Utils.getContext())
                                .put("cache_person_infor", detailBean, 40000);
                        //保存当前用户的姓名、头像和账号
                        SharedPreferenceUtils.saveUserName(detailBean.getEmpName());
                        SharedPreferenceUtils.saveUserAvatar(detailBean.getAvatar());
                        // The account is saved from the row's userId.
                        SharedPreferenceUtils.saveUserAcount(detailBean.getUserId());
                    }
                } catch (Exception e) {
                }
            }
        });
    }
    /**
     * 融云连接
     *
     */
    private void imConnect() {
        // Connects with the saved RongYun token; a token error, a success and a connection error
        // each count the step and call logIn, so an IM problem never blocks startup.
        im.connect(getApplicationContext(), SharedPreferenceUtils.getRongYunToken(),
                new RongIMClient.ConnectCallback() {
                    /**
                     * Token 错误
                     */
                    @Override public void onTokenIncorrect() {
                        finishNum++;
                        logIn();
                    }

                    /**
                     * 连接融云成功
                     * @param userid 当前用户 id
                     */
                    @Override public void onSuccess(String userid) {
                        finishNum++;
                        logIn();
                    }

                    /**
                     * 连接融云失败
                     * @param errorCode 错误码
                     */
                    @Override public void onError(RongIMClient.ErrorCode errorCode) {
                        finishNum++;
                        logIn();
                    }
                });
    }
    /**
     * Reports brand, model, OS version, app version, IMEI, screen width, height and density as
     * string parameters; the device flag in the reply decides whether startup goes on.
     */
    private void collectDeviceInfor() {
        String deviceBrand = DeviceUtil.getDeviceBrand();
        String deviceType = DeviceUtil.getDeviceType();
        String deviceOsVersion = DeviceUtil.getDeviceOsVersion();
        String appVersion = DeviceUtil.getAppVersion();
        String deviceImei = DeviceUtil.getDeviceImei();
        int windowHeight = DeviceUtil.getWindowHeight();
        int deviceWidth = DeviceUtil.getDeviceWidth();
        String deviceDpi = DeviceUtil.getDeviceDpi();
        Map<String, String> params = new HashMap<>();
        params.put("deviceBrand", deviceBrand);
        params.put("deviceType", deviceType);
        params.put("operationSystem", "android");
        params.put("operationSystemVersion", deviceOsVersion);
        params.put("clientVersion", appVersion + "");
        params.put("ime", deviceImei);
        params.put("width", deviceWidth + "");
        params.put("height", windowHeight + "");
        params.put("pixelRatio", deviceDpi + "");
        HttpUtils.OkHttpPost("i/api/device/collect", params, new com.squareup.okhttp.Callback() {
            // A network failure goes straight to the login page on the UI thread, whatever the
            // other steps have done.
            @Override public void onFailure(Request request, IOException e) {
                Utils.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        mProgressBar.setVisibility(View.GONE);
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override public void onResponse(Response response) throws IOException {
                // Counted only for the flag Y (in switchDeviceFlag), so a bad body or another flag
                // lets no logIn() navigate.
                SharedPreferenceUtils.putCollectUserDeviceInfor(true);
                // The collected flag is stored before the body is read, so it stays set even when
                // parsing fails; the body is read once into res and reused below.
                String res = response.body().string();
                // Checks the token status in the reply before parsing, without showing a tip.
                HttpUtils.checkTokenStatusNoTip(res);
                LogUtils.error("上传设备信息" + res);
                try {
                    JsonParser parser = new JsonParser();
                    //将JSON的String 转成一个JsonObject对象
                    JsonObject jsonObject = parser.parse(res).getAsJsonObject();
                    JsonArray array = jsonObject.getAsJsonArray("rows");
                    // Expects at least one row. An empty array throws and leads to the login page.
                    JsonElement element = array.get(0);
                    Gson gson = new Gson();
                    java.lang.reflect.Type type =
                            new TypeToken<DeviceInfoBean>() {}.getType();
                    DeviceInfoBean deviceInfoBean;
                    deviceInfoBean = gson.fromJson(element, type);
                    // OkHttp runs this callback off the UI thread, so switchDeviceFlag and the
                    // catch below post their view work through Utils.runOnUiThread.
                    switchDeviceFlag(deviceInfoBean.getDeviceFlag());
                } catch (Exception e) {
                    // An invalid token has already led to the login page (checkTokenStatusNoTip).
                    if (!HttpUtils.isTokenValid(res)) {
                        return;
                    }
                    Utils.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            mProgressBar.setVisibility(View.GONE);
                            goLoginPage();
                        }
                    });
                }
            }
        });
    }
    /**
     * Y counts the last step and tries logIn; O logs off, N shows a disabled notice and then logs
     * off, E wipes app data and restarts. An empty or other flag does nothing and leaves the
     * splash screen with its progress bar hidden.
     */
    private void switchDeviceFlag(final String flag) {
        Utils.runOnUiThread(new Runnable() {
            @Override public void run() {
                mProgressBar.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(flag) && flag.equals("Y")) {
                    finishNum++;
                    logIn();
                } else if (!StringUtils.isEmpty(flag) && flag.equals("O")) {
                    logOff();
                } else if (!StringUtils.isEmpty(flag) && flag.equals("N")) {
                    forbidden();
                } else if (!StringUtils.isEmpty(flag) && flag.equals("E")) {
                    erase();
                }
            }
        });
    }
    /**
     * Called from several callbacks. Calls made before the count reaches targetNum do nothing, and
     * the later call that finds it there does the navigation.
     */
    private void logIn() {
        Utils.runOnUiThread(new Runnable() {
            @Override public void run() {
                // Example: with 1 counted up front plus a counted settings reply and the IM
                // callback the count is 3, so nothing happens; a Y flag makes it 4 and this block
                // runs.
                if (finishNum == targetNum
                        && !rootForbiden
                        && !isMaintain
                        && isFirstLogin) {//目标值达到，,更新了数据
                    // Cleared before navigating, so a later logIn that finds the count at
                    // targetNum does nothing.
                    isFirstLogin = false;
                    //需要显示广告，
                    AdsBean adsBean = Utils.getValidAds();
                    // An ad whose file exists takes priority, and the lock-screen check is
                    // skipped.
                    if (adsBean != null
                            && adsBean.getFileName() != null
                            && new File(getFilesDir()
                            + File.separator
                            + adsBean.getFileName()).exists()) {
                        goAdsPage(adsBean);
                        return;
                    }
                    //启动解锁密码界面，只启动一次
                    if (!getLoginMethod()) {
                        goMainPage();
                    }
                }
            }
        });
    }
    /**
     * 是否已经设置过解锁方式
     */
    private boolean getLoginMethod() {
        // Returns true when it has started another screen. A lock applies only when the time since
        // the last exit reaches the lock-time resource; a pattern takes precedence over a
        // fingerprint, which needs both the saved status and Utils.isFingerprintEnable.
        Log.e(TAG, "getLoginMethod");
        long currentTime = System.currentTimeMillis();
        long lastTime = SharedPreferenceUtils.getLastExitTime();// 上次退出时间
        long defaultTime = getResources().getInteger(R.integer.hmap_lock_time);// 退出应用后锁的时间
        Log.e(TAG, currentTime + "-" + lastTime + "-" + defaultTime);
        if (currentTime - lastTime >= defaultTime) {
            String userAccount = SharedPreferenceUtils.getSavedLoginUserAcount();
            // && binds tighter than ||, so this reads: has a pattern, or has fingerprint status
            // with fingerprint enabled.
            if (SharedPreferenceUtils.hasPatternByUser(userAccount)
                    || SharedPreferenceUtils.getFingetprintLockStatus(userAccount)
                    && Utils.isFingerprintEnable(this)) {
                if (SharedPreferenceUtils.hasPatternByUser(userAccount)) {
                    // 错误次数
                    int wrongTimes = SharedPreferenceUtils.getPatternWrongTime();
                    int times = getResources().getInteger(R.integer.pattern_wrong_times);
                    // Say the wrong-times limit is 5: with 4 failures the pattern screen opens,
                    // with 5 the test fails and the login page opens instead.
                    if (wrongTimes < times) {
                        goPatternPage();
                    } else {//超过错误次数，进入登录界面
                        goLoginPage();
                        return true;
                    }
                } else if (SharedPreferenceUtils.getFingetprintLockStatus(userAccount)
                        && Utils.isFingerprintEnable(this)) {
                    goFingerPrintPage();
                }
                // Also reached after opening the pattern or fingerprint screen, whose outcome
                // arrives in onActivityResult.
                return true;
            }
        }

        return false;
    }
    /**
     * Forwards the BUNDLE_EXTRA and MESSAGE_BEAN extras when present, as goMainPage does;
     * overridePendingTransition(0, 0) after finish drops the transition animation.
     */
    private void goAdsPage(AdsBean adsBean) {
        Bundle bundleExtra = getIntent().getBundleExtra("BUNDLE_EXTRA");
        Intent intent = new Intent(SplashActivity.this, AdsActivity.class);
        intent.putExtra("EXTRA_ADS", adsBean);
        if (bundleExtra != null) {
            intent.putExtra("BUNDLE_EXTRA", bundleExtra);
        }
        Message message = getIntent().getParcelableExtra("MESSAGE_BEAN");
        if (message != null) {
            intent.putExtra("MESSAGE_BEAN", message);
        }
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }
    /**
     * Started for result with REQUEST_CODE_LOCK and NEED_LOGIN false, so the unlock outcome
     * returns to onActivityResult here.
     */
    private void goFingerPrintPage() {
        Intent intent = new Intent(SplashActivity.this, FingerprintActivity.class);
        intent.putExtra("action", FingerprintActivity.ACTION_UNLOCK_FINGERPRINT);
        intent.putExtra("NEED_LOGIN", false);
        startActivityForResult(intent, REQUEST_CODE_LOCK);
    }
    /**
     * 跳转到手势密码解锁界面
     */

    private void goPatternPage() {
        // Verify mode with the same request code as the fingerprint screen; onActivityResult tells
        // the two apart only by result code.
        Log.e(TAG, "goPatternPage");
        Intent intent = new Intent(SplashActivity.this, PatternLockActivity.class);
        intent.putExtra("ACTIVE_MODE", PatternLockFragment.ACTIVE_MODE_VERIFY);
        intent.putExtra("NEED_LOGIN", false);
        startActivityForResult(intent, REQUEST_CODE_LOCK);
    }

    /**
     * Only REQUEST_CODE_LOCK results are handled; success from either lock screen opens
     * MainActivity, and any other result code leaves this activity showing.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SplashActivity.REQUEST_CODE_LOCK
                && resultCode == SplashActivity.RESULT_UNLOCK_SUCCESS) {
            goMainPage();
        } else if (requestCode == SplashActivity.REQUEST_CODE_LOCK
                && resultCode == SplashActivity.RESULT_UNLOCK_ERROR) {
            //手势密码超过错误次数，清除密码，重新登录；指纹不存在此问题
            String userAccount = SharedPreferenceUtils.getSavedLoginUserAcount();
            int times = getResources().getInteger(R.integer.pattern_wrong_times);
            int patternWrongTime = SharedPreferenceUtils.getPatternWrongTime();
            // The pattern screen reopens while a pattern exists and the stored failure count is
            // still under the limit; otherwise the saved password is cleared and the login page
            // opens without animation.
            if (SharedPreferenceUtils.hasPatternByUser(userAccount)
                    && patternWrongTime < times) {
                goPatternPage();
            } else {//大于错误次数，清除密码信息，进入登录界面
                SharedPreferenceUtils.saveUserPass("");
                goLoginPage();
                overridePendingTransition(0, 0);
            }
        } else if (requestCode == SplashActivity.REQUEST_CODE_LOCK
                && resultCode == PatternLockFragment.RESULT_PATTERN_VERIFY_OK) {
            //解锁成功,跳转到主页
            goMainPage();
        } else if (requestCode == SplashActivity.REQUEST_CODE_LOCK
                && resultCode == PatternLockFragment.RESULT_PATTERN_VERIFY_FAILED) {
            //解锁错误，清除密码，跳转到登录界面
            SharedPreferenceUtils.saveUserPass("");
            goLoginPage();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Only the phone-state request is handled; a grant does nothing here, while a denial or an
     * empty result shows a long toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION_READ_PHONE_STATE:
                //有权限
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                } else {//没有权限
                    Toast.makeText(this, "为了能正常使用OA应用，请手动允许读取手机识别码权限", Toast.LENGTH_LONG).show();

                }
                break;
        }
    }

    /**
     * BUNDLE_EXTRA and MESSAGE_BEAN are copied only when present on the launch intent.
     */
    private void goMainPage() {
        Bundle bundleExtra = getIntent().getBundleExtra("BUNDLE_EXTRA");// 推送信息，有则显示推送信息
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        if (bundleExtra != null) {
            intent.putExtra("BUNDLE_EXTRA", bundleExtra);
        }
        Message message = getIntent().getParcelableExtra("MESSAGE_BEAN");
        if (message != null) {
            intent.putExtra("MESSAGE_BEAN", message);
        }
        startActivity(intent);
        finish();
    }
    /**
     * Opens the login page without clearing the token or password.
     */
    private void goLoginPage() {
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * 手机信息注销
     */

    private void logOff() {
        // Same as logOut, with no notice.
        logOut();
    }
    /**
     * 手机信息禁用
     */

    private void forbidden() {
        Toast.makeText(getApplicationContext(), "该设备已被禁用", Toast.LENGTH_SHORT).show();
        logOut();
    }

    /**
     * 手机信息抹除
     */

    private void erase() {
        Toast.makeText(getApplicationContext(), "该设备信息已被擦除", Toast.LENGTH_SHORT).show();
        // Wipes app data and logs out of RongIM, then relaunches SplashActivity; finishAffinity
        // closes this activity and the ones below it, so startup begins again from a wiped state.
        DataCleanManager.cleanApplicationData(getApplicationContext());
        Intent intent = new Intent();
        RongIM.getInstance().logout();
        intent.setClass(Utils.getContext(), SplashActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    /**
     * 退出登录
     */

    private void logOut() {

        // Clears the token and saved password and logs out of RongIM before the login page opens;
        // finishAffinity closes this activity and those below it with the same affinity.
        SharedPreferenceUtils.clearToken();
        SharedPreferenceUtils.saveUserPass("");
        Intent intent = new Intent();
        RongIM.getInstance().logout();
        intent.setClass(Utils.getContext(), LoginActivity.class);
        startActivity(intent);
        finishAffinity();
    }
}
