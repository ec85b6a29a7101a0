package com.zennomex.hrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zennomex.hrms.activity.ColleagueDetailActivity;
import com.zennomex.hrms.activity.LoginActivity;
import com.zennomex.hrms.base.BaseCordavaActivity;
import com.zennomex.hrms.base.BaseOpenNetViewActivity;
import com.zennomex.hrms.bean.JsBridge;
import com.zennomex.hrms.bridge.HandBridge;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import org.apache.cordova.CordovaActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {
    private BackendServer server;
    private String token;
    private String login;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.use();
        SharedPreferenceUtils.clearSharedPreference();
        token = server.store().issueToken("E1001");
        login = "{\"access_token\":\"" + token + "\",\"userId\":\"E1001\",\"watermarkText\":\"泽诺美\"}";
        SharedPreferenceUtils.setBatterySingleExtra(login);
        SharedPreferenceUtils.putToken(token);
        SharedPreferenceUtils.setUserLoginAcount("zhangwei");
        SharedPreferenceUtils.saveUserName("张伟");
        SharedPreferenceUtils.setCompanyName("泽诺美");
    }

    private BaseCordavaActivity open(String url, String hideToolbar) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseOpenNetViewActivity.class)
                .putExtra("target_url", url).putExtra("title", "公告栏").putExtra("hide_toolbar", hideToolbar)
                .putExtra("menu_type", "ONLINE").putExtra("PUSHEXTRA", "{\"messageLineId\":\"M1\"}");
        return Robolectric.buildActivity(BaseOpenNetViewActivity.class, intent).setup().get();
    }

    private static ShadowWebView web(BaseCordavaActivity activity) {
        return shadowOf(activity.getWebView());
    }

    /** The page's URL gets "?" or "&" and the stored login response as addOn; "www..." gets http://. */
    @Test
    public void onlinePageUrlCarriesTheLoginResponse() throws Exception {
        String addOn = "addOn=" + URLEncoder.encode(new JSONObject(login).toString());
        BaseCordavaActivity page = open(server.baseUrl() + "pages/notice.html", null);
        assertEquals(server.baseUrl() + "pages/notice.html?" + addOn, web(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_cordava_toolbar).getVisibility());
        assertNotNull(byText(page.findViewById(R.id.id_cordava_toolbar), "公告栏"));

        SharedPreferenceUtils.setWarterMark(true);
        page = open("www.example.com/p?a=1", "Y");
        assertEquals("http://www.example.com/p?a=1&" + addOn, web(page).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.id_cordava_toolbar).getVisibility());
        assertTrue(page.getWebView().getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void handBridgeActionsAnswerThroughThePageCallbacks() throws Exception {
        BaseCordavaActivity page = open(server.baseUrl() + "pages/notice.html", null);
        HandBridge bridge = (HandBridge) web(page).getJavascriptInterface("HandBridge");

        post(bridge, "BaseBridge", "getBaseInfo", "{}");
        String url = web(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:ok('{"));
        JSONObject info = new JSONObject(url.substring(15, url.length() - 2).replace("\\'", "'").replace("\\\\", "\\"));
        assertEquals(token, info.getString("token"));
        assertEquals("zhangwei", info.getString("account"));
        assertEquals("{\"messageLineId\":\"M1\"}", info.getString("pushextras"));

        post(bridge, "TokenBridge", "getToken", "{}");
        assertEquals("javascript:ok('" + token + "')", web(page).getLastLoadedUrl());
        post(bridge, "BaseBridge", "checkApp", "{\"uri\":\"" + page.getPackageName() + "\"}");
        assertTrue(web(page).getLastLoadedUrl().contains("\"appId\":\"" + page.getPackageName() + "\""));
        post(bridge, "BaseBridge", "checkApp", "{\"uri\":\"com.example.none\"}");
        assertEquals("javascript:ko('')", web(page).getLastLoadedUrl());
        post(bridge, "BaseBridge", "nothing", "{}");
        assertEquals("javascript:ko('wrong action')", web(page).getLastLoadedUrl());

        post(bridge, "BaseBridge", "hideStatusBar", "{\"isHideStatusBar\":true}");
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        post(bridge, "BaseBridge", "empDetail", "{\"empCode\":\"E1002\"}");
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ColleagueDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("E1002", started.getStringExtra("user_id"));
        post(bridge, "IMBridge", "toNativeChatPage", "{\"conversationType\":\"private\",\"targetId\":\"E1002\",\"targetName\":\"李娜\"}");
        assertEquals("javascript:ok('success')", web(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getNextStartedActivity().getData().toString().contains("conversation/private?targetId=E1002"));
        post(bridge, "TokenBridge", "tokenError", "{}");
        started = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        post(bridge, "WebBridge", "close", "{}");
        assertTrue(page.isFinishing());
    }

    /** GPS and network location off: the bridge offers the location settings instead of a fix. */
    @Test
    public void gaodeBridgeAsksForLocationSettingsWhenLocationIsOff() throws Exception {
        BaseCordavaActivity page = open(server.baseUrl() + "pages/notice.html", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) page.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        post((HandBridge) web(page).getJavascriptInterface("HandBridge"), "GaodeBridge", "getLocation", "{}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        byText(dialog.getWindow().getDecorView(), "设置").performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
    }

    /** cordova.exec reaches the plugins of config.xml; their results come back through cordova.nativeCallback. */
    @Test
    public void cordovaPluginsSendRequestsAndClose() throws Exception {
        BaseCordavaActivity page = open(server.baseUrl() + "pages/notice.html", null);
        CordovaActivity.NativeApi cordova = (CordovaActivity.NativeApi) web(page).getJavascriptInterface("cordovaNative");
        assertEquals(null, cordova.exec("HttpSessionManager", "request", "H1",
                "[{\"url\":\"" + server.baseUrl() + "i/api/staff/detail\",\"method\":\"POST\",\"body\":\"{}\"}]"));
        for (int i = 0; i < 100 && web(page).getLastEvaluatedJavascript() == null; i++) idle();
        String js = web(page).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("cordova.nativeCallback(\"H1\",true,") && js.contains("E1001"));

        assertEquals(null, cordova.exec("BridgePlugin", "closeWebView", "B1", "[]"));
        idle();
        assertTrue(page.isFinishing());
        assertFalse(web(page).getLastEvaluatedJavascript().contains("\"B1\""));
    }

    @Test
    public void toolbarJsInterfaceSetsTitleAndTabTexts() throws Exception {
        BaseCordavaActivity page = open(server.baseUrl() + "pages/notice.html", null);
        JsBridge js = (JsBridge) web(page).getJavascriptInterface("JsBridge");
        View toolbar = page.findViewById(R.id.id_cordava_toolbar);
        js.setTitleText("审批");
        js.setTabTextLeft("待办");
        js.setTabTextRight("已办");
        idle();
        assertNotNull(byText(toolbar, "审批"));
        assertNotNull(byText(toolbar, "待办"));
        assertNotNull(byText(toolbar, "已办"));
    }

    @Test
    public void listBeansFillTheNativeListAndGrid() throws Exception {
        BaseCordavaActivity page = open(server.baseUrl() + "pages/notice.html", null);
        String item = "{\"iconUrl\":\"\",\"title\":\"周报\",\"targetUrl\":\"" + server.baseUrl() + "pages/news-1.html\"";
        ((com.zennomex.hrms.bean.CustomListviewJsMethodBean) web(page).getJavascriptInterface("CustomListviewJsMethodBean"))
                .setListViewData("{\"data\":[" + item + "}]}");
        ((com.zennomex.hrms.bean.CustomRecyclerViewJsMethodBean) web(page).getJavascriptInterface("CustomRecyclerViewJsMethodBean"))
                .setListViewData("{\"data\":[" + item + ",\"author\":\"张伟\",\"count\":\"3\",\"type\":\"新闻\",\"height\":120}]}");
        idle();
        android.widget.ListView list = page.findViewById(R.id.id_cordava_listview);
        assertEquals(1, list.getAdapter().getCount());
        assertNotNull(byText(list, "周报"));
        assertNotNull(byText(page.findViewById(R.id.id_cordava_recyclerview), "张伟"));
    }

    private static void post(HandBridge bridge, String className, String function, String params) throws Exception {
        bridge.postMessage("{\"className\":\"" + className + "\",\"function\":\"" + function + "\",\"params\":" + params
                + ",\"successCallBack\":\"ok\",\"failureCallBack\":\"ko\"}");
        idle();
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(30);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = byText(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }
}
