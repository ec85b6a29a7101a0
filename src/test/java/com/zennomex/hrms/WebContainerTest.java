package com.zennomex.hrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.zennomex.hrms.activity.ColleagueDetailActivity;
import com.zennomex.hrms.activity.LoginActivity;
import com.zennomex.hrms.base.BaseCordavaActivity;
import com.zennomex.hrms.base.BaseOpenNetViewActivity;
import com.zennomex.hrms.bridge.HandBridge;
import com.zennomex.hrms.host.AppHost;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WebContainerTest {
    private BackendServer server;
    private final AppHost host = new AppHost(System.out);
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

    /** The web container as a workbench app or a push opens it. */
    private BaseCordavaActivity open(String url, String hideToolbar) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseOpenNetViewActivity.class)
                .putExtra("target_url", url).putExtra("title", "公告栏").putExtra("hide_toolbar", hideToolbar)
                .putExtra("menu_type", "ONLINE").putExtra("PUSHEXTRA", "{\"messageLineId\":\"M1\"}");
        RuntimeEnvironment.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle(800);
        return (BaseCordavaActivity) host.top();
    }

    private static ShadowWebView web(BaseCordavaActivity activity) {
        return shadowOf(activity.getWebView());
    }

    /** The page's URL gets "?" or "&" and the stored login response as addOn, but not a plain-http page of another host; "www..." gets http://. */
    @Test
    public void onlinePageUrlCarriesTheLoginResponse() throws Exception {
        String addOn = "addOn=" + URLEncoder.encode(new JSONObject(login).toString());
        BaseCordavaActivity page = open(server.baseUrl() + "pages/notice.html", null);
        assertEquals(server.baseUrl() + "pages/notice.html?" + addOn, web(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_cordava_toolbar).getVisibility());
        assertNotNull(host.find("公告栏"));

        SharedPreferenceUtils.setWarterMark(true);
        page = open("www.example.com/p?a=1", "Y");
        assertEquals("http://www.example.com/p?a=1&", web(page).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.id_cordava_toolbar).getVisibility());
        assertTrue(page.getWebView().getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void handBridgeActionsAnswerThroughThePageCallbacks() throws Exception {
        BaseCordavaActivity page = open(server.baseUrl() + "pages/notice.html", null);

        post("BaseBridge", "getBaseInfo", "{}");
        String url = web(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:ok('{"));
        JSONObject info = new JSONObject(url.substring(15, url.length() - 2).replace("\\'", "'").replace("\\\\", "\\"));
        assertEquals(token, info.getString("token"));
        assertEquals("zhangwei", info.getString("account"));
        assertEquals("{\"messageLineId\":\"M1\"}", info.getString("pushextras"));

        post("TokenBridge", "getToken", "{}");
        assertEquals("javascript:ok('" + token + "')", web(page).getLastLoadedUrl());
        post("BaseBridge", "checkApp", "{\"uri\":\"" + page.getPackageName() + "\"}");
        assertTrue(web(page).getLastLoadedUrl().contains("\"appId\":\"" + page.getPackageName() + "\""));
        post("BaseBridge", "checkApp", "{\"uri\":\"com.example.none\"}");
        assertEquals("javascript:ko('')", web(page).getLastLoadedUrl());
        post("BaseBridge", "nothing", "{}");
        assertEquals("javascript:ko('wrong action')", web(page).getLastLoadedUrl());

        post("BaseBridge", "hideStatusBar", "{\"isHideStatusBar\":true}");
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        post("BaseBridge", "empDetail", "{\"empCode\":\"E1002\"}");
        assertTrue(host.top() instanceof ColleagueDetailActivity);
        assertEquals("E1002", host.top().getIntent().getStringExtra("user_id"));
        host.run("back");
        post("IMBridge", "toNativeChatPage", "{\"conversationType\":\"private\",\"targetId\":\"E1002\",\"targetName\":\"李娜\"}");
        assertEquals("javascript:ok('success')", web(page).getLastLoadedUrl());
        assertTrue(host.top().getIntent().getData().toString().contains("conversation/private?targetId=E1002"));
        host.run("back");
        post("WebBridge", "close", "{}");
        assertTrue(page.isDestroyed());

        page = open(server.baseUrl() + "pages/notice.html", null);
        post("TokenBridge", "tokenError", "{}");
        assertTrue(host.top() instanceof LoginActivity);
        assertTrue(page.isDestroyed());   // the login started a new task
    }

    /** GPS and network location off: the bridge offers the location settings instead of a fix. */
    @Test
    public void gaodeBridgeAsksForLocationSettingsWhenLocationIsOff() throws Exception {
        BaseCordavaActivity page = open(server.baseUrl() + "pages/notice.html", null);
        LocationManager lm = page.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        post("GaodeBridge", "getLocation", "{}");
        host.run("allow", "tap 设置");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, host.outside.get(host.outside.size() - 1).getAction());
    }

    /** getLocation answers the page with the phone's GPS position, through the AMap client. */
    @Test
    public void gaodeBridgeAnswersWithThePhonesPosition() throws Exception {
        BaseCordavaActivity page = open(server.baseUrl() + "pages/notice.html", null);
        host.run("position 31.2304 121.4737");
        post("GaodeBridge", "getLocation", "{}");
        host.run("allow");
        assertEquals("javascript:ok('{\"latitude\":31.2304,\"longtitude\":121.4737}')", web(page).getLastLoadedUrl());
    }

    /** cordova.exec reaches the plugins of config.xml; their results come back through cordova.nativeCallback. */
    @Test
    public void cordovaPluginsSendRequestsAndClose() throws Exception {
        BaseCordavaActivity page = open(server.baseUrl() + "pages/notice.html", null);
        host.run("cordova HttpSessionManager request [{\"url\":\"" + server.baseUrl() + "i/api/staff/detail\",\"method\":\"POST\",\"body\":\"{}\"}]", "wait 3000");
        String js = web(page).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("cordova.nativeCallback(\"HttpSessionManager1\",true,") && js.contains("E1001"));

        host.run("cordova BridgePlugin closeWebView");
        assertTrue(page.isDestroyed());
        assertFalse(web(page).getLastEvaluatedJavascript().contains("\"BridgePlugin2\""));
    }

    /** The page's toolbar settings show and hide its title, tabs and right menu; a pick from the menu's popup answers the page. */
    @Test
    public void toolbarJsInterfaceShowsTitleTabsAndMenuAndAPickAnswersThePage() throws Exception {
        BaseCordavaActivity page = open(server.baseUrl() + "pages/notice.html", null);
        host.run("js JsBridge.setTitleText 审批", "js JsBridge.setTabTextLeft 待办", "js JsBridge.setTabTextRight 已办");
        assertNotNull(host.find("审批"));
        assertNull(host.find("待办"));
        host.run("js JsBridge.setShowTab true");
        assertNotNull(host.find("待办"));
        assertNull(host.find("审批"));
        host.run("js JsBridge.setIsShowTitle true");
        assertNotNull(host.find("审批"));
        assertNull(host.find("待办"));

        host.run("js JsBridge.setPopwindowData {\"title\":\"全部\",\"data\":[{\"text\":\"全部\",\"icon\":\"\"},{\"text\":\"未读\",\"icon\":\"\"}]}", "tap 全部");
        host.run("tap id_popwindow_listview 1");
        assertEquals("javascript:navigator.notification.openNotificationInAndroidCallback(\"未读\")", web(page).getLastLoadedUrl());
        assertNotNull(host.find("未读"));
    }

    @Test
    public void listBeansFillTheNativeListAndGrid() throws Exception {
        BaseCordavaActivity page = open(server.baseUrl() + "pages/notice.html", null);
        String item = "{\"iconUrl\":\"\",\"title\":\"周报\",\"targetUrl\":\"" + server.baseUrl() + "pages/news-1.html\"";
        host.run("js CustomListviewJsMethodBean.setListViewData {\"data\":[" + item + "}]}",
                "js CustomRecyclerViewJsMethodBean.setListViewData {\"data\":[" + item + ",\"author\":\"张伟\",\"count\":\"3\",\"type\":\"新闻\",\"height\":120}]}");
        assertNotNull(host.find("张伟"));
        host.run("tap 周报");
        assertEquals(server.baseUrl() + "pages/news-1.html", host.top().getIntent().getStringExtra("target_url"));
        host.run("back", "tap id_cordava_recyclerview 0");
        assertTrue(host.top() != page && host.top() instanceof BaseOpenNetViewActivity);
        assertEquals(server.baseUrl() + "pages/news-1.html", host.top().getIntent().getStringExtra("target_url"));
    }

    /** The page's script calls HandBridge.postMessage; its answers come back as ok(...) and ko(...). */
    private void post(String className, String function, String params) throws Exception {
        host.run("js HandBridge.postMessage {\"className\":\"" + className + "\",\"function\":\"" + function + "\",\"params\":" + params
                + ",\"successCallBack\":\"ok\",\"failureCallBack\":\"ko\"}");
    }

    /** A toolbar height that is no whole number leaves the page open and its toolbar as it was. */
    @Test
    public void toolbarHeightThatIsNoNumberIsIgnored() throws Exception {
        BaseCordavaActivity page = open(server.baseUrl() + "pages/notice.html", null);
        int height = page.findViewById(R.id.id_cordava_toolbar).getLayoutParams().height;
        host.run("js JsBridge.setHeight 48px", "js CustomToolBarJsMethodBean.setHeight 48px");
        assertFalse(page.isFinishing());
        assertEquals(height, page.findViewById(R.id.id_cordava_toolbar).getLayoutParams().height);
    }

    /** A bridge class the app doesn't have answers the page's failure callback. */
    @Test
    public void handBridgeAnswersAnUnknownBridgeThroughTheFailureCallback() throws Exception {
        BaseCordavaActivity page = open(server.baseUrl() + "pages/notice.html", null);
        post("NoSuchBridge", "getToken", "{}");
        assertTrue(web(page).getLastLoadedUrl(), web(page).getLastLoadedUrl().startsWith("javascript:ko('"));
    }

    /** A location still waiting for its fix answers its own callback, not that of a call made meanwhile. */
    @Test
    public void handBridgeAnswersEachCallThroughItsOwnCallbacks() throws Exception {
        BaseCordavaActivity page = open(server.baseUrl() + "pages/notice.html", null);
        post("GaodeBridge", "getLocation", "{}");
        host.run("allow", "js HandBridge.postMessage {\"className\":\"TokenBridge\",\"function\":\"getToken\",\"params\":{},"
                + "\"successCallBack\":\"ok2\",\"failureCallBack\":\"ko2\"}");
        assertEquals("javascript:ok2('" + token + "')", web(page).getLastLoadedUrl());
        host.run("position 31.2304 121.4737");
        assertEquals("javascript:ok('{\"latitude\":31.2304,\"longtitude\":121.4737}')", web(page).getLastLoadedUrl());
    }
}
