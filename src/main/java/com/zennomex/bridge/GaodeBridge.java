/*
 * Obtains one device location through the AMap location SDK and returns latitude and longitude to
 * the web page. A getLocation request passes three gates: runtime permission, the isGPSOpen check,
 * then a one-shot AMap client. When a gate can't pass at once, the flow resumes later. After the
 * permission prompt it resumes in onPermissionResult, and after returning from location settings
 * in onActivityResult; both are keyed by request code 1. The IBridge from the latest execute is
 * kept in a field so those callbacks and onLocationChanged can answer it. The client is rebuilt
 * per request and released in onDestory.
 */
package com.zennomex.bridge;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zennomex.hrms.bridge.HandJSBridge;
import com.zennomex.hrms.bridge.IBridge;
import com.zennomex.hrms.view.TipDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AMapLocationListener so the client started in getLocation delivers its result
 * straight to this object.
 */
public class GaodeBridge extends HandJSBridge implements AMapLocationListener {
    private static final String TAG = "GaodeBridge";
    private static final String ACTION_GET_LOCATION = "getLocation";
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption = null;
    //声明AMapLocationClient对象
    private AMapLocationClient mlocationClient = null;
    /**
     * Both permissions are requested together, and the request only proceeds when every one of
     * them is granted.
     */
    String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Overwritten on each execute, so a newer request becomes the target of any callback still
     * pending.
     */
    private IBridge iBridge;

    @Override
    public void execute(String action, JSONObject params, IBridge iBridge) {
        super.execute(action, params, iBridge);
        this.iBridge = iBridge;
        if (ACTION_GET_LOCATION.equals(action)) {
            // When permission is missing, hasPermisssion has already shown the system prompt and
            // returned false, so this request continues in onPermissionResult instead of here.
            if (hasPermisssion()) {
                if (isGPSOpen()) {
                    getLocation();
                } else {
                    // No reply is sent yet; the request resumes in onActivityResult if the user
                    // opens settings from the dialog.
                    goLocationSet();
                }
            }
        } else {
            iBridge.error("wrong action");
        }
    }

    /**
     * From API 23 both permissions are checked at runtime, and a missing one triggers
     * requestPermissions with code 1 as a side effect. Below 23 permissions are granted at
     * install, so it returns true.
     */
    public boolean hasPermisssion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int coarseLocationPermission = ContextCompat.checkSelfPermission(getActivity().getApplicationContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            int fineLocationPermission = ContextCompat.checkSelfPermission(getActivity().getApplicationContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION);

            if (coarseLocationPermission == PackageManager.PERMISSION_GRANTED &&
                    fineLocationPermission == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(getActivity(), permissions, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    protected void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onPermissionResult(requestCode, permissions, grantResults);
        // Code 1 matches the requestPermissions call in hasPermisssion; results for other codes
        // are ignored.
        if (requestCode == 1) {
            if (isAllPerssionsGranted(grantResults)) {
                if (isGPSOpen()) {
                    getLocation();
                } else {
                    goLocationSet();
                }
            } else {
                Toast.makeText(getActivity().getApplicationContext(), "请在设置->应用管理中，授予本应用位置权限", Toast.LENGTH_SHORT).show();
                // Guards against a permission result arriving before any execute has stored a
                // callback.
                if (iBridge != null) {
                    iBridge.error("location permission denied");
                }
            }
        }
    }

    /**
     * Returns true only when every entry equals PERMISSION_GRANTED; an empty array returns true
     * because the loop finds nothing to reject.
     */
    private boolean isAllPerssionsGranted(int[] results) {
        for (int i = 0; i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void getLocation() {
        // The previous client is stopped and destroyed before being replaced, so repeated requests
        // don't leave an older client reporting to this listener.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        // Together with setOnceLocation(true), the client delivers a single result, so
        // onLocationChanged answers once per started request.
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location produces no reply at all.
        if (aMapLocation != null) {
            // An error code of 0 is the success case; any other code goes to the error branch with
            // the SDK's code and info.
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间

                // The reply keys are "latitude" and "longtitude", spelled as the page must read
                // them, e.g. {"latitude":31.23,"longtitude":121.47}.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("latitude", aMapLocation.getLatitude());
                    jsonObject.put("longtitude", aMapLocation.getLongitude());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.e(TAG, jsonObject.toString() + "");
                iBridge.success(jsonObject.toString());

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // The page receives text shaped as "location error: <code>, <info>".
                iBridge.error("location error: " + aMapLocation.getErrorCode() + ", "
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    protected void onDestory() {
        super.onDestory();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && hasPermisssion()) {
            if (isGPSOpen()) {
                getLocation();
            } else {
                goLocationSet();
            }
        }
    }

    /**
     * Cancel only dismisses, leaving the request unanswered. "设置" opens the system location source
     * settings with code 1, so the flow picks up in onActivityResult.
     */
    private void goLocationSet() {
        TipDialog.Builder builder = new TipDialog.Builder(getActivity());
        builder.setTitle("提示").setContent("请在手机设置中打开GPS和WLAN")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                getActivity().startActivityForResult(intent, 1);
            }
        });
        builder.create().show();
    }
}
