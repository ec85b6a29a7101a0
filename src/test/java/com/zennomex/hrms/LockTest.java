package com.zennomex.hrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.TextView;

import com.zennomex.hrms.activity.FingerprintActivity;
import com.zennomex.hrms.activity.GuideActivity;
import com.zennomex.hrms.activity.LoginActivity;
import com.zennomex.hrms.activity.PatternLockActivity;
import com.zennomex.hrms.activity.SetingActivity;
import com.zennomex.hrms.host.AppHost;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The lock jobs and the start with a saved token (SplashActivity's counted start-up requests). */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        TestBackend.use();
        SharedPreferenceUtils.clearSharedPreference();
        SharedPreferenceUtils.setIsFirstUse(false);
        host = new AppHost(System.out);
    }

    /** What a finished first login of an account leaves behind: account, token, apps initialised. */
    private void loggedIn(String account, String userId, String password) throws Exception {
        SharedPreferenceUtils.setUserLoginAcount(account);
        SharedPreferenceUtils.saveUserAcount(userId);
        SharedPreferenceUtils.putToken(TestBackend.use().store().issueToken(userId));
        SharedPreferenceUtils.setUserPasswordForLock(account, password);
        SharedPreferenceUtils.setIsInitAPPS(true);
    }

    @Test
    public void aSetPatternUnlocksTheNextStartAndAWrongOneIsRefused() throws Exception {
        loggedIn("zhangwei", "E1001", "zw123456");
        SharedPreferenceUtils.savePatternPassword("zhangwei", "1478");
        assertTrue(host.launch() instanceof PatternLockActivity);   // after getInfo, collect and staff/detail
        assertNull(host.find("跳过"));   // only a pattern set up after a login can be skipped
        host.run("draw lock_view 1235");
        assertEquals("您已输错1次,还有4次机会", text("tv_error_title"));
        assertTrue(host.top() instanceof PatternLockActivity);
        host.run("draw lock_view 1478");
        assertTrue(waitFor(MainActivity.class));
        assertEquals("张伟", SharedPreferenceUtils.getSaveUserName());   // from the uncounted staff/detail
    }

    @Test
    public void fiveWrongPatternsMeanLoggingInAgain() throws Exception {
        loggedIn("zhangwei", "E1001", "zw123456");
        SharedPreferenceUtils.savePatternPassword("zhangwei", "1478");
        host.launch();
        for (int i = 0; i < 5; i++) host.run("draw lock_view 123");
        host.run("tap 确定");
        assertTrue(host.top() instanceof LoginActivity);
        // and the next start skips the pattern
        assertTrue(host.restart() instanceof LoginActivity);
    }

    @Test
    public void withinTheLockTimeTheStartGoesStraightToMain() throws Exception {
        loggedIn("zhangwei", "E1001", "zw123456");
        SharedPreferenceUtils.savePatternPassword("zhangwei", "1478");
        SharedPreferenceUtils.setLastExitTime(System.currentTimeMillis() - 60000);   // left a minute ago
        assertTrue(host.launch() instanceof MainActivity);
    }

    @Test
    public void anErasedDeviceLosesItsDataAndStartsAfresh() throws Exception {
        host.run("admin device E1004 E");
        loggedIn("liuyang", "E1004", "ly123456");
        SharedPreferenceUtils.savePatternPassword("liuyang", "1478");
        List<Class<?>> shown = recordScreens();
        host.launch();
        assertTrue(waitFor(GuideActivity.class));     // all data gone: a first start again
        assertFalse(shown.contains(PatternLockActivity.class));
        assertEquals("该设备信息已被擦除", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferenceUtils.hasPatternByUser("liuyang"));
    }

    @Test
    public void changingThePatternAsksForThePasswordFirst() throws Exception {
        loggedIn("zhangwei", "E1001", "zw123456");
        SharedPreferenceUtils.savePatternPassword("zhangwei", "1478");
        SharedPreferenceUtils.setLastExitTime(System.currentTimeMillis());
        host.launch();
        host.run("deny", "tap id_mebtn", "tap rlt_setting", "tap rlt_seting_change_pattern");
        assertEquals("身份验证", text("tv_title"));
        host.run("type et_pwd wrong");
        host.run("tap btn_next");
        host.settle(600);
        assertEquals("验证失败，请检查您的输入", ShadowToast.getTextOfLatestToast());
        host.run("type et_pwd zw123456");
        host.run("tap btn_next");
        host.settle(600);
        assertEquals("设置手势密码", text("tv_main_title"));
        host.run("draw lock_view 1235");
        host.run("draw lock_view 1235");
        assertTrue(waitFor(SetingActivity.class));
        assertEquals("手势密码已修改", ShadowToast.getTextOfLatestToast());
        assertTrue(SharedPreferenceUtils.getPatternLoginResult("zhangwei", "1235"));
    }

    @Test
    public void fingerprintTurnsOnAtLoginUnlocksTheNextStartAndTurnsOff() throws Exception {
        host.run("finger enrol");
        host.launch();
        host.run("type id_login_edit_name zhangwei");
        host.run("type id_login_edit_pass zw123456");
        host.run("tap id_login_tv_login");
        assertTrue(waitFor(FingerprintActivity.class));     // the first login offers the fingerprint
        host.run("finger match");
        assertTrue(waitFor(MainActivity.class));
        assertTrue(SharedPreferenceUtils.getFingetprintLockStatus("zhangwei"));

        host.restart();
        assertTrue(waitFor(FingerprintActivity.class));
        host.run("finger wrong");
        assertTrue(host.top() instanceof FingerprintActivity);
        host.run("finger match");
        assertTrue(waitFor(MainActivity.class));

        host.run("deny", "tap id_mebtn", "tap rlt_setting", "tap rlt_seting_fingerprint");
        assertTrue(host.top() instanceof FingerprintActivity);
        host.run("finger match");
        assertTrue(waitFor(SetingActivity.class));
        assertFalse(SharedPreferenceUtils.getFingetprintLockStatus("zhangwei"));
    }

    @Test
    public void theFingerprintDialogUnlocksThePatternScreen() throws Exception {
        host.run("finger enrol");
        loggedIn("zhangwei", "E1001", "zw123456");
        SharedPreferenceUtils.savePatternPassword("zhangwei", "1478");
        SharedPreferenceUtils.setFingerprintLock("zhangwei", true);
        assertTrue(host.launch() instanceof PatternLockActivity);
        assertEquals("请验证指纹", ((TextView) host.find("txt_tip")).getText().toString());
        host.run("finger match");
        assertTrue(waitFor(MainActivity.class));
    }

    // ---- helpers ----

    /** The activities created from now on, in order. */
    private static List<Class<?>> recordScreens() {
        final List<Class<?>> shown = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { shown.add(a.getClass()); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        return shown;
    }

    private boolean waitFor(Class<? extends Activity> type) {
        return TestBackend.waitFor(host, type);
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    @Test
    public void aFingerprintDialogClosedByBackLeavesThePatternToDraw() throws Exception {
        host.run("finger enrol");
        loggedIn("zhangwei", "E1001", "zw123456");
        SharedPreferenceUtils.savePatternPassword("zhangwei", "1478");
        SharedPreferenceUtils.setFingerprintLock("zhangwei", true);
        assertTrue(host.launch() instanceof PatternLockActivity);
        host.run("back");   // closes the fingerprint dialog
        try {
            host.run("finger match");
        } catch (IllegalStateException noScan) {   // the sensor stopped listening with the dialog
        }
        assertTrue(host.top() instanceof PatternLockActivity);
    }
}
