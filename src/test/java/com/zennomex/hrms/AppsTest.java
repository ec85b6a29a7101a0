package com.zennomex.hrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zennomex.hrms.activity.ApplicationActivity;
import com.zennomex.hrms.activity.ApplicationSearchActivity;
import com.zennomex.hrms.activity.PatternLockActivity;
import com.zennomex.hrms.base.BaseCordavaActivity;
import com.zennomex.hrms.base.BaseOpenNativeActivity;
import com.zennomex.hrms.base.BaseOpenNetViewActivity;
import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.download.DownloadInfoDAO;
import com.zennomex.hrms.host.AppHost;
import com.zennomex.hrms.service.CopyAsset;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.Arrays;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {
    private BackendServer server;
    private AppHost host;
    private File files;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.use();
        files = RuntimeEnvironment.getApplication().getFilesDir();
        SharedPreferenceUtils.clearSharedPreference();
    }

    /** A user who logged in before and set a pattern lock, coming back within the lock time. */
    private void startLoggedIn() throws Exception {
        String token = TestBackend.signIn("zhangwei", "E1001");
        String login = "{\"access_token\":\"" + token + "\",\"userId\":\"E1001\"}";   // what the password login saved
        SharedPreferenceUtils.setBatterySingleExtra(login);
        SharedPreferenceUtils.saveUserInfoStr(login);
        host = new AppHost(System.out);
        assertTrue(host.launch() instanceof MainActivity);
        host.settle(1000);
    }

    /** The first login downloads the default apps (AppInitActivity): 请假 opens from the workbench and from Me. */
    @Test
    public void theFirstLoginsDefaultAppOpensFromTheWorkbenchAndMeAndOnlinePagesOpen() throws Exception {
        host = new AppHost(System.out);
        host.launch();
        host.run("tap 立即体验", "type id_login_edit_name zhangwei", "type id_login_edit_pass zw123456", "tap 登录");
        assertTrue(TestBackend.waitFor(host, PatternLockActivity.class));
        host.run("draw lock_view 1235", "draw lock_view 1235");
        assertTrue(TestBackend.waitFor(host, MainActivity.class));
        host.run("deny", "tap 请假");
        assertTrue(host.top() instanceof BaseOpenNativeActivity);
        assertEquals("file://" + files.getAbsolutePath() + "/www/101/index.html", lastUrl());
        host.run("back", "tap id_mebtn", "tap 请假");
        assertTrue(host.top() instanceof BaseOpenNativeActivity);
        assertEquals("file://" + files.getAbsolutePath() + "/www/101/index.html", lastUrl());
        host.run("back", "tap id_applicationbtn", "tap 公告栏");
        assertTrue(host.top() instanceof BaseOpenNetViewActivity);
        assertTrue(lastUrl().startsWith(server.baseUrl() + "pages/notice.html?addOn="));
    }

    /** A finger on the banner's first page (not a clickable view of its own) opens its page. */
    @Test
    public void aTapOnTheBannerOpensItsPage() throws Exception {
        startLoggedIn();
        host.run("tap banner");
        assertTrue(host.top() instanceof BaseOpenNetViewActivity);
        assertTrue(lastUrl().startsWith(server.baseUrl() + "pages/news-1.html"));
    }

    /** The end of the process stops a running download where it is: the next start shows it paused. */
    @Test
    public void aDownloadCutByTheEndOfTheProcessShowsPausedAtTheNextStart() throws Exception {
        startLoggedIn();
        host.run("tap 报销", "tap 立即下载", "wait 500", "end", "wait 3000", "front");
        assertTrue(TestBackend.waitFor(host, PatternLockActivity.class));   // the ended main screen left no exit time: the lock is due
        host.run("draw lock_view 1235");
        assertTrue(TestBackend.waitFor(host, MainActivity.class));
        assertTrue(host.find("继续") != null);
        assertFalse(new File(files, "www/102").exists());
    }

    /** zhangwei has one unread message that opens 请假 and one that opens 报销. */
    @Test
    public void appsWithUnreadMessagesShowTheirCornerMarks() throws Exception {
        startLoggedIn();
        ViewGroup workbench = (ViewGroup) host.find("id_application_recyclerview");
        int marked = 0;
        for (int i = 0; i < workbench.getChildCount(); i++) {
            TextView name = workbench.getChildAt(i).findViewById(R.id.id_application_item_text);
            TextView mark = workbench.getChildAt(i).findViewById(R.id.cmv_corner);
            if (name != null && (name.getText().toString().equals("请假") || name.getText().toString().equals("报销"))) {
                assertEquals(View.VISIBLE, mark.getVisibility());
                assertEquals("1", mark.getText().toString());
                marked++;
            } else if (mark != null) {
                assertEquals(View.GONE, mark.getVisibility());
            }
        }
        assertTrue(marked >= 2);
    }

    @Test
    public void allAppsManageReordersAndDeletesCommonApps() throws Exception {
        startLoggedIn();
        host.run("tap 全部");
        assertTrue(host.top() instanceof ApplicationActivity);
        host.run("tap id_ap_manage_tv_manage", "drag id_all_application_gridview 0 2");
        GridView grid = (GridView) host.find("id_all_application_gridview");
        assertEquals("公告栏", ((TextView) grid.getChildAt(1).findViewById(R.id.id_app_manage_item_tv_name)).getText());
        host.run("tap id_app_manage_item_iv_delete", "tap id_ap_manage_tv_manage");
        assertEquals("[\"201\",\"101\"]", SharedPreferenceUtils.getAppList());
        host.run("back");
        assertTrue(host.top() instanceof MainActivity);
        View workbench = host.find("id_application_recyclerview");
        assertEquals("公告栏", ((TextView) ((ViewGroup) workbench).getChildAt(1).findViewById(R.id.id_application_item_text)).getText());
        assertEquals("请假", ((TextView) ((ViewGroup) workbench).getChildAt(2).findViewById(R.id.id_application_item_text)).getText());
    }

    @Test
    public void searchFiltersByNameAndOpensNativeOnlineAndLocalApps() throws Exception {
        startLoggedIn();
        host.run("tap 全部");
        host.run("tap id_search_editSearch");
        assertTrue(host.top() instanceof ApplicationSearchActivity);
        ListView list = (ListView) host.find("id_app_seach_listview");

        host.run("type id_app_seach_edit SA");
        assertEquals(1, list.getAdapter().getCount());
        host.run("tap id_app_seach_listview 0");   // no SAP app installed: its web page
        assertTrue(lastUrl().startsWith(server.baseUrl() + "pages/sap.html?addOn="));
        host.run("back");

        ComponentName sap = new ComponentName("com.sap.mobile.example", "com.sap.mobile.example.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(sap);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(sap, launcher);
        host.run("tap id_app_seach_listview 0");
        Intent started = host.outside.get(host.outside.size() - 1);
        assertEquals(sap, started.getComponent());
        assertTrue(started.getStringExtra("userInfo").contains("\"userId\":\"E1001\""));

        host.run("type id_app_seach_edit 报", "tap id_app_seach_listview 0", "tap 立即下载");
        assertTrue(downloaded("www/102/main.html"));
        assertFalse(host.top() instanceof ApplicationSearchActivity);
    }

    /** A tap on a downloading app pauses it; the next resumes with "Range: bytes=<saved>-": the rest is written after the saved part. */
    @Test
    public void aTapPausesADownloadAndTheNextResumesItFromTheSavedByte() throws Exception {
        startLoggedIn();
        host.run("tap 报销", "tap 立即下载", "wait 500", "tap 报销", "wait 1000");
        assertTrue(host.find("继续") != null);
        host.run("tap 报销");
        assertTrue(downloaded("www/102/main.html"));
        byte[] zip = read(new URL(server.baseUrl() + "files/apps/102.zip").openStream());
        try (RandomAccessFile done = new RandomAccessFile(new File(files, "102/102.zip"), "r")) {
            byte[] got = new byte[zip.length];
            done.readFully(got);
            assertTrue(Arrays.equals(zip, got));
        }
        assertTrue(new DownloadInfoDAO(RuntimeEnvironment.getApplication()).getAll().isEmpty());
    }

    @Test
    public void copyAssetUnpacksTheBundledWebFolder() throws Exception {
        Robolectric.buildService(CopyAsset.class, new Intent()).create().startCommand(0, 1);
        for (int i = 0; i < 100 && !new File(files, "www").isDirectory(); i++) idle();
        assertTrue(new File(files, "www").isDirectory());
        assertFalse(new File(files, "temp.zip").exists());
    }

    @Test
    public void withoutNetworkTheStartGoesToLoginAndANetworkChangeKeepsTheServer() throws Exception {
        startLoggedIn();
        String before = Constants.BASE_URL;
        host.run("network off", "restart");
        assertEquals("网络连接出错，请检查你的网络", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof com.zennomex.hrms.activity.LoginActivity);
        host.run("type id_login_edit_pass zw123456", "tap 登录");   // without a network the login's request fails
        assertEquals("服务器访问失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof com.zennomex.hrms.activity.LoginActivity);
        host.run("network on");
        assertEquals(before, Constants.BASE_URL);
        host.run("back");   // the one login screen: the start went no further
        assertEquals(null, host.top());
    }

    /** Packages come at a slow network's pace: lets the app run until the file is unpacked and no cell shows a download (at most 30 s). */
    private boolean downloaded(String path) {
        File file = new File(files, path);
        for (int i = 0; i < 120 && !(file.exists() && host.find("progress") == null); i++) host.settle(250);
        return file.exists() && host.find("progress") == null;
    }

    private void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) out.write(b, 0, n);
        in.close();
        return out.toByteArray();
    }

    private String lastUrl() {
        return shadowOf(((BaseCordavaActivity) host.top()).getWebView()).getLastLoadedUrl();
    }

    /** A native app whose package is installed without a launcher screen opens its web page, as a missing one does. */
    @Test
    public void searchOpensTheWebPageOfANativeAppWithoutALauncherScreen() throws Exception {
        startLoggedIn();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName("com.sap.mobile.example", "com.sap.mobile.example.Main"));
        host.run("tap 全部", "tap id_search_editSearch", "type id_app_seach_edit SA", "tap id_app_seach_listview 0");
        assertTrue(host.top() instanceof BaseOpenNetViewActivity);
        assertTrue(lastUrl().startsWith(server.baseUrl() + "pages/sap.html?addOn="));
    }

    /** A package whose zip lists its files without directory entries unpacks them into their folders. */
    @Test
    public void aPackageWithoutDirectoryEntriesUnpacksIntoItsFolders() throws Exception {
        File zip = new File(files, "nodirs.zip");
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zip))) {
            out.putNextEntry(new java.util.zip.ZipEntry("css/app.css"));
            out.write("body{}".getBytes("UTF-8"));
        }
        com.zennomex.hrms.utils.ZipUtil.UnZipFolder(zip.getPath(), new File(files, "www/103").getPath());
        assertTrue(new File(files, "www/103/css/app.css").isFile());
    }
}
