package com.zennomex.hrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zennomex.hrms.activity.AppInitActivity;
import com.zennomex.hrms.activity.BindPhoneActivity;
import com.zennomex.hrms.activity.CountryCodeActivity;
import com.zennomex.hrms.activity.DoubleCheckActivity;
import com.zennomex.hrms.activity.LoginActivity;
import com.zennomex.hrms.activity.PatternLockActivity;
import com.zennomex.hrms.activity.TouristActivity;
import com.zennomex.hrms.host.AppHost;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The sign-in jobs, each from the login screen a user starting the app reaches. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        TestBackend.use();
        SharedPreferenceUtils.clearSharedPreference();
        SharedPreferenceUtils.setIsFirstUse(false);
        host = new AppHost(System.out);
        assertTrue(host.launch() instanceof LoginActivity);
    }

    @Test
    public void goodLoginSetsAPatternDownloadsTheDefaultAppsAndOpensMain() throws Exception {
        assertSecure(true);   // screenshots are banned until the server's settings say otherwise
        login("zhangwei", "zw123456");
        assertTrue(waitFor(PatternLockActivity.class));
        host.run("draw lock_view 1235", "draw lock_view 1235");
        assertTrue(waitFor(AppInitActivity.class));
        assertTrue(waitFor(MainActivity.class));
        assertTrue(SharedPreferenceUtils.getPatternLoginResult("zhangwei", "1235"));
        assertTrue(SharedPreferenceUtils.getIsInitAPPS());
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        assertTrue(new File(files, "www/101/index.html").exists());      // defaultDownload=Y
        assertFalse(new File(files, "www/102").exists());                // defaultDownload=N
        assertSecure(false);  // IS_SCREEN_CAPTURE=N
        assertTrue(SharedPreferenceUtils.isWarterMark());
    }

    @Test
    public void wrongPasswordStaysOnLoginWithTheError() throws Exception {
        login("zhangwei", "wrong");
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(host.find("id_login_tv_login").isEnabled());
        assertEquals("", SharedPreferenceUtils.getToken());
    }

    @Test
    public void rememberedPasswordIsFilledInAtTheNextStart() throws Exception {
        host.run("tap rlt_ckb_remember_password");
        login("zhangwei", "zw123456");
        assertTrue(waitFor(PatternLockActivity.class));

        host.run("restart");
        assertTrue(host.top() instanceof LoginActivity);
        assertTrue(((CheckBox) host.find("ckb_remember_password")).isChecked());
        assertEquals("zhangwei", text(host.find("id_login_edit_name")));
        assertEquals("zw123456", text(host.find("id_login_edit_pass")));
    }

    @Test
    public void maintenanceStopsTheLogin() throws Exception {
        host.run("admin maintenance on");
        login("lina", "ln123456");
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals("维护中", ShadowToast.getTextOfLatestToast());
    }

    /** sunhao's options ask for a bound mobile: without one he binds one; on a new phone that mobile gets a check code. */
    @Test
    public void accountWithoutMobileBindsOneWithACountryCodeAndANewPhoneChecksIt() throws Exception {
        login("sunhao", "sh123456");
        assertTrue(host.top() instanceof BindPhoneActivity);
        host.run("tap txt_code");
        assertTrue(waitFor(CountryCodeActivity.class));
        ListView list = (ListView) host.find("lv_container");
        int all = list.getAdapter().getCount();
        host.run("type id_search_editSearch 中国");
        host.settle(800);
        assertEquals(3, list.getAdapter().getCount());      // the Z header, 中国, 中国台湾
        host.run("type id_search_editSearch");
        host.settle(800);
        assertEquals(all, list.getAdapter().getCount());    // the first full list again
        touchSideBar(25);                                    // "Z"
        assertEquals("Z", text(host.find("tv_tip")));
        host.run("tap 中国");                                  // +86
        assertTrue(waitFor(BindPhoneActivity.class));
        assertEquals("+86", text(host.find("txt_code")));

        host.run("type edt_phone 13912345678");
        host.run("tap txt_get_code");
        host.settle(800);
        host.run("type edt_code " + TestBackend.use().store().lastCode("13912345678"));
        host.run("tap txt_exp");
        assertTrue(waitFor(PatternLockActivity.class));

        host.run("newphone", "front", "tap 立即体验");   // the same account on another phone, with none of this app's data: its guide first
        login("sunhao", "sh123456");
        assertTrue(host.find("您正在使用新手机或切换了账号登陆，为保障您的账户安全，我们将通过短信验证您的身份") != null);
        host.run("tap 确定");
        assertTrue(waitFor(DoubleCheckActivity.class));
        host.run("type edt_code " + TestBackend.use().store().lastCode("13912345678"));   // the bound mobile's
        host.run("tap txt_exp");
        assertTrue(waitFor(PatternLockActivity.class));
    }

    @Test
    public void secondCheckBySmsGoesOn() throws Exception {
        login("zhoumin", "zm123456");
        host.run("tap 确定");
        assertTrue(waitFor(DoubleCheckActivity.class));
        host.run("type edt_code 000000x");
        host.run("tap txt_exp");
        assertEquals("验证码不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        host.run("type edt_code " + TestBackend.use().store().lastCode("13800000008"));
        host.run("tap txt_exp");
        assertTrue(waitFor(PatternLockActivity.class));
    }

    @Test
    public void disabledDeviceIsLoggedOut() throws Exception {
        login("wujie", "wj123456");
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals("该设备已被禁用", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPreferenceUtils.getToken());
    }

    @Test
    public void touristLogsInBySmsAndTheCountdownSurvivesLeaving() throws Exception {
        host.run("tap txt_tourist");
        assertTrue(host.top() instanceof TouristActivity);
        host.run("type edt_phone 13700000001");
        host.run("tap txt_get_code");
        host.settle(2000);
        assertEquals(View.VISIBLE, host.find("txt_count_down").getVisibility());
        host.run("back");
        host.run("tap txt_tourist");
        assertEquals(View.VISIBLE, host.find("txt_count_down").getVisibility());
        assertNull(host.find("txt_get_code"));
        assertEquals("13700000001", text(host.find("edt_phone")));

        host.run("type edt_code " + TestBackend.use().store().lastCode("13700000001"));
        host.run("tap txt_exp");
        assertTrue(waitFor(MainActivity.class));
    }

    // ---- helpers ----

    private void login(String name, String password) throws Exception {
        host.run("type id_login_edit_name " + name);
        host.run("type id_login_edit_pass " + password);
        host.run("tap id_login_tv_login");
        host.settle(1500);
    }

    private boolean waitFor(Class<? extends Activity> type) {
        return TestBackend.waitFor(host, type);
    }

    private void assertSecure(boolean secure) {
        int flags = host.top().getWindow().getAttributes().flags;
        assertEquals(secure, (flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private void touchSideBar(int letter) {
        View bar = host.find("slide_bar");
        float y = (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / 26f * (letter + 0.5f) + bar.getPaddingTop();
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        host.settle(100);
    }

    @Test
    public void touristCountdownKeepsItsTimeAfterHomeAndFront() throws Exception {
        host.run("tap txt_tourist", "type edt_phone 13700000001", "tap txt_get_code", "back", "tap txt_tourist");
        host.run("home", "wait 20000", "front", "wait 20000");
        assertNull(host.find("txt_get_code"));   // about 42 s of the 60 s countdown have passed
    }
}
