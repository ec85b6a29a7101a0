package com.zennomex.hrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zennomex.hrms.activity.AdsActivity;
import com.zennomex.hrms.activity.ConversationActivity;
import com.zennomex.hrms.activity.LoginActivity;
import com.zennomex.hrms.activity.PatternLockActivity;
import com.zennomex.hrms.base.BaseOpenNetViewActivity;
import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.host.AppHost;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        TestBackend.use();
        host = new AppHost(System.out);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    public static String text(AppHost host, String type) {
        return findText(host.top().getWindow().getDecorView(), type);
    }

    static android.view.View find(android.view.View v, String type) {
        if (v.getClass().getSimpleName().equals(type)) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static String findText(android.view.View v, String type) {
        if (v.getClass().getSimpleName().equals(type)) return ((TextView) v).getText().toString();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String t = findText(((android.view.ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void startShowsTabsBadgeSetsPushAndAdsAndExitsOnDoubleBack() throws Exception {
        TestBackend.signIn("zhangwei", "E1001");
        assertTrue(host.launch() instanceof MainActivity);
        host.settle(1500);
        ViewPager pager = (ViewPager) host.find("id_index_viewpager");
        assertEquals(1, pager.getCurrentItem());
        host.run("tap id_mebtn");
        assertEquals(3, pager.getCurrentItem());
        host.run("tap id_informationbtn");
        assertEquals(0, pager.getCurrentItem());
        android.widget.Adapter groups = ((android.widget.ListView) host.find("id_information_listview")).getAdapter();
        int unread = 0;
        for (int i = 0; i < groups.getCount(); i++) unread += ((com.zennomex.hrms.bean.InformationBean) groups.getItem(i)).getUnreadCount();
        assertTrue(unread > 0);
        assertEquals(String.valueOf(unread), text(host, "BadgeView"));
        android.graphics.Rect tab = new android.graphics.Rect(), badge = new android.graphics.Rect();
        host.find("id_informationbtn").getGlobalVisibleRect(tab);
        find(host.top().getWindow().getDecorView(), "BadgeView").getGlobalVisibleRect(badge);
        assertTrue(badge + " over " + tab, tab.contains(badge.centerX(), badge.centerY()));
        android.content.SharedPreferences push = RuntimeEnvironment.getApplication().getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
        assertEquals("E1001", push.getString("alias", null));
        assertEquals(Collections.singleton("production"), push.getStringSet("tags", null));
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "9001.jpg").exists());

        host.run("deny", "back");
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof MainActivity);
        host.run("back");
        assertEquals(null, host.top());
    }

    @Test
    public void cachedAdShowsAtNextStartAndItsTapOpensTheAdPageInMain() throws Exception {
        TestBackend.signIn("lina", "E1002");
        host.launch();
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "9001.jpg");
        for (int i = 0; i < 300 && !picture.exists(); i++) host.settle(100);   // the main screen keeps the ad
        assertTrue(picture.exists());
        host.run("restart");
        assertTrue(host.top() instanceof AdsActivity);
        assertEquals("跳过 3", ((TextView) host.find("tv_skip")).getText().toString());   // the app's clock: a second a second
        host.run("wait 1000");
        assertEquals("跳过 2", ((TextView) host.find("tv_skip")).getText().toString());
        host.run("tap iv_pic");
        assertTrue(TestBackend.waitFor(host, PatternLockActivity.class));
        host.run("draw lock_view 1235");
        TestBackend.waitFor(host, BaseOpenNetViewActivity.class);
        Activity web = host.top();
        assertTrue(web instanceof BaseOpenNetViewActivity);
        assertEquals(Constants.BASE_URL + "pages/ad-1.html", web.getIntent().getStringExtra("target_url"));
        host.run("back");
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void pushOpenedInBackgroundOpensItsPageThroughSplashAndMarksItRead() throws Exception {
        TestBackend.signIn("wangfang", "E1003");
        host.launch();
        host.settle(1500);
        String before = text(host, "BadgeView");
        host.run("end", "push {\"title\":\"公司新闻\",\"alert\":\"新办公楼启用\",\"extras\":{\"messageLineId\":\"M008\",\"menuType\":\"ONLINE\","
                + "\"menuName\":\"公司新闻\",\"menuResource\":\"" + Constants.BASE_URL + "pages/news-1.html\"}}", "notification 0");
        assertTrue(TestBackend.waitFor(host, PatternLockActivity.class));   // the ended app's lock is due
        host.run("draw lock_view 1235");
        TestBackend.waitFor(host, BaseOpenNetViewActivity.class);
        assertTrue(host.top() instanceof BaseOpenNetViewActivity);
        assertEquals(Constants.BASE_URL + "pages/news-1.html", host.top().getIntent().getStringExtra("target_url"));
        host.run("back");
        host.settle(1500);
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(Integer.parseInt(before) - 1, Integer.parseInt(text(host, "BadgeView")));
    }

    /** A push or a message tapped while the app runs in the background starts it from the launcher: the running main screen opens its page or chat, not a second main screen. */
    @Test
    public void aPushTappedWhileTheAppRunsLeavesOneMainScreen() throws Exception {
        TestBackend.signIn("wangfang", "E1003");
        host.launch();
        host.run("deny", "home", "push {\"title\":\"公司新闻\",\"alert\":\"新办公楼启用\",\"extras\":{\"messageLineId\":\"M008\",\"menuType\":\"ONLINE\","
                + "\"menuName\":\"公司新闻\",\"menuResource\":\"" + Constants.BASE_URL + "pages/news-1.html\"}}", "notification 0");
        assertTrue(TestBackend.waitFor(host, PatternLockActivity.class));   // a running main screen leaves no exit time: the lock is due
        host.run("draw lock_view 1235");
        assertTrue(TestBackend.waitFor(host, BaseOpenNetViewActivity.class));
        assertEquals(Constants.BASE_URL + "pages/news-1.html", host.top().getIntent().getStringExtra("target_url"));
        host.run("back", "home", "im E1002 private E1003 后台消息一", "notification 0");
        assertTrue(TestBackend.waitFor(host, PatternLockActivity.class));
        host.run("draw lock_view 1235");
        assertTrue(TestBackend.waitFor(host, ConversationActivity.class));
        assertEquals("E1002", host.top().getIntent().getData().getQueryParameter("targetId"));
        host.run("back", "back", "back");   // the main screen, 再按一次退出, then the app closes: no main screen under it
        assertEquals(null, host.top());
    }

    /** The phone's calendar: one writable calendar; inserted event titles are kept. */
    public static class PhoneCalendar extends android.content.ContentProvider {
        static final java.util.List<String> titles = new java.util.ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{"_id"});
            c.addRow(new Object[]{1L});
            return c;
        }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) {
            if (values.containsKey(CalendarContract.Events.TITLE)) titles.add(values.getAsString(CalendarContract.Events.TITLE));
            return android.content.ContentUris.withAppendedId(uri, titles.size());
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    @Test
    public void startImportsTheUsersCalendarTodosOnce() throws Exception {
        TestBackend.signIn("zhangwei", "E1001");
        Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
        PhoneCalendar.titles.clear();
        host.launch();
        host.run("allow", "wait 1500");
        assertEquals(java.util.Arrays.asList("周例会", "版本评审"), PhoneCalendar.titles);
        host.run("restart", "wait 1500");
        assertEquals(2, PhoneCalendar.titles.size());
    }

    /** Another phone is a new install: the old phone's notifications, permissions, chats and pushes stay behind. */
    @Test
    public void aNewPhoneStartsWithoutTheOldPhonesDataAndGetsUndeliveredMessagesAtLogin() throws Exception {
        TestBackend.signIn("zhangwei", "E1001");
        host.launch();
        host.run("allow", "im E1002 private E1001 在吗", "end", "im E1003 private E1001 结束后", "newphone", "im E1004 private E1001 换机后");
        assertEquals(0, RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class).getActiveNotifications().length);
        TestBackend.signIn("zhangwei", "E1001");
        host.run("front", "allow", "tap id_informationbtn");   // the permission is asked again
        assertEquals(null, host.find("在吗"));
        assertTrue("the message sent after end", host.find("结束后") != null);
        assertTrue("the message sent after newphone", host.find("换机后") != null);
    }

    /** A wiped app is a new install for the IM too: the login after the wipe, in the same process, finds none of the old chats. */
    @Test
    public void anErasedDeviceHoldsNoneOfItsOldChatsAtTheNextLogin() throws Exception {
        TestBackend.signIn("zhangwei", "E1001");
        host.launch();
        host.run("deny", "tap id_informationbtn", "im E1002 private E1001 擦除前的消息", "admin device E1001 E", "restart", "admin device E1001 Y",
                "tap 立即体验", "type id_login_edit_name zhangwei", "type id_login_edit_pass zw123456", "tap 登录", "wait 1500",
                "draw lock_view 1235", "draw lock_view 1235", "wait 8000", "deny", "tap id_informationbtn");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(null, host.find("擦除前的消息"));
    }

    @Test
    public void statusServiceLogsOutADisabledDevice() throws Exception {
        TestBackend.signIn("zhangwei", "E1001");
        host.launch();
        host.run("admin device E1001 N");
        for (int i = 0; i < 30 && !SharedPreferenceUtils.getToken().isEmpty(); i++) host.settle(500);
        assertEquals("", SharedPreferenceUtils.getToken());
        assertEquals("该设备已被禁用", ShadowToast.getTextOfLatestToast());
        assertTrue(TestBackend.waitFor(host, LoginActivity.class));
    }
}
