/*
 * Reports device details to the server at intervals and acts on the device flag sent back.
 * onStartCommand restarts a daemon Timer that first runs request after ten seconds, then every ten
 * minutes. request collects brand, model, OS and app version, IMEI and screen metrics, posts them
 * as JSON with the saved token, and reads the first entry of the reply's rows array as a
 * DeviceInfoBean. switchDeviceFlag then maps "O" to log-off, "N" to disabled and "E" to a data
 * wipe, each ending in a fresh activity task.
 */
package com.zennomex.hrms.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zennomex.hrms.activity.LoginActivity;
import com.zennomex.hrms.activity.SplashActivity;
import com.zennomex.hrms.bean.DeviceInfoBean;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.utils.DataCleanManager;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;

import io.rong.imkit.RongIM;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceStatusService extends Service {


    /**
     * The service owns this timer. It is replaced on every start and cancelled in onDestroy.
     */
    private Timer timer;
    private TimerTask timerTask;

    public DeviceStatusService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cancelling the old timer keeps repeated starts from stacking several report schedules.
        if (timer != null) {
            timer.cancel();
        }
        // A daemon timer thread does not keep the process alive on its own.
        timer = new Timer(true);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                request();
            }
        };
        // The first report comes after 10000 ms, then one every 600000 ms (ten minutes).
        timer.schedule(timerTask, 10000, 600000);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs on the Timer thread, so the DeviceUtil lookups and request building stay off the main
     * thread.
     */
    private void request() {
        String deviceBrand = DeviceUtil.getDeviceBrand();            //设备品牌
        String deviceType = DeviceUtil.getDeviceType();              //设备型号
        String deviceVersion = DeviceUtil.getDeviceOsVersion();      //系统版本
        String appVersion = DeviceUtil.getAppVersion();              //应用版本
        String deviceImei = DeviceUtil.getDeviceImei();              //设备IMEI
        int height = DeviceUtil.getWindowHeight();                   //高度
        int width = DeviceUtil.getDeviceWidth();                   //宽度
        String density = DeviceUtil.getDeviceDpi();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceBrand", deviceBrand);
            jsonObject.put("deviceType", deviceType);
            jsonObject.put("operationSystem", "android");
            jsonObject.put("operationSystemVersion", deviceVersion);
            jsonObject.put("clientVersion", appVersion + "");

            jsonObject.put("ime", deviceImei);
            // Numbers are sent as strings, so a width of 1080 is posted as "1080".
            jsonObject.put("width", width + "");
            jsonObject.put("height", height + "");
            jsonObject.put("pixelRatio", density + "");
            // The post is asynchronous. Errors are ignored, so a failed report just waits for the
            // next timer tick.
            OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/device/collect", "POST", SharedPreferenceUtils.getToken(), jsonObject.toString()), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call call, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    try {
                        // Malformed JSON, a missing or empty rows array, or a null flag all end in
                        // the empty catch, and the session is left as it is.
                        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                        JsonElement element = jsonObject.getAsJsonArray("rows").get(0);
                        DeviceInfoBean bean = new Gson().fromJson(element, new TypeToken<DeviceInfoBean>() {
                        }.getType());
                        switchDeviceFlag(bean.getDeviceFlag());
                    } catch (Exception e) {

                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Matching is exact and case-sensitive. Null, empty or any other flag does nothing beyond the
     * log line, which prints "null---" for null.
     */
    private void switchDeviceFlag(String deviceFlag) {
        Log.e("FLAG", deviceFlag + "---");
        if (!StringUtils.isEmpty(deviceFlag) && deviceFlag.equals("O")) {
            logOff();
        } else if (!StringUtils.isEmpty(deviceFlag) && deviceFlag.equals("N")) {
            forbidden();
        } else if (!StringUtils.isEmpty(deviceFlag) && deviceFlag.equals("E")) {
            erase();
        }
    }

    /**
     * Log-off and disable follow the same logOut path and differ only in the toast text.
     */
    private void logOff() {
        Toast.makeText(getApplicationContext(), "请重新登录", Toast.LENGTH_SHORT).show();
        logOut();
    }

    private void forbidden() {
        Toast.makeText(getApplicationContext(), "该设备已被禁用", Toast.LENGTH_SHORT).show();
        logOut();
    }

    private void erase() {
        Toast.makeText(getApplicationContext(), "该设备信息已被擦除", Toast.LENGTH_SHORT).show();
        // App data is cleared first, then RongIM is logged out and the splash screen is started.
        // Unlike logOut, the token is not cleared by a separate call here.
        DataCleanManager.cleanApplicationData(getApplicationContext());
        Intent intent = new Intent();
        RongIM.getInstance().logout();
        intent.setClass(Utils.getContext(), SplashActivity.class);
        //注意本行的FLAG设置
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // A Service context can only start an activity with NEW_TASK. Together with CLEAR_TASK,
        // this drops the existing task so Back cannot return to the old screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void logOut() {
        // Clearing the token and the saved password means the login screen needs credentials
        // again.
        SharedPreferenceUtils.clearToken();
        SharedPreferenceUtils.saveUserPass("");
        RongIM.getInstance().logout();
        Intent intent = new Intent();
        intent.setClass(Utils.getContext(), LoginActivity.class);
        //注意本行的FLAG设置
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further reports once the service is destroyed.
        timer.cancel();
    }
}
