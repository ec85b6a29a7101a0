package com.zennomex.hrms;

import static com.zennomex.hrms.ContactsTest.session;
import static com.zennomex.hrms.ContactsTest.tap;
import static com.zennomex.hrms.ContactsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zennomex.hrms.activity.BindPhoneActivity;
import com.zennomex.hrms.activity.FeedBackActivity;
import com.zennomex.hrms.activity.LoginActivity;
import com.zennomex.hrms.activity.LoginVerifyActivity;
import com.zennomex.hrms.activity.PersonInfoDetailEditActivity;
import com.zennomex.hrms.activity.PersonInforDetailActivity;
import com.zennomex.hrms.activity.SetingActivity;
import com.zennomex.hrms.base.BaseOpenNativeActivity;
import com.zennomex.hrms.base.BaseOpenNetViewActivity;
import com.zennomex.hrms.download.DownloadInfoDAO;
import com.zennomex.hrms.download.FileInfo;
import com.zennomex.hrms.host.AppHost;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static AppHost me(AppHost host) throws Exception {
        host.act("tap id_mebtn");
        host.settle(800);
        return host;
    }

    @Test
    public void meHeaderUpdateCheckSettingsFeedbackAndLogout() throws Exception {
        AppHost host = me(session());
        assertEquals("张伟", text(host, "id_me_name"));
        assertEquals("13800000001", text(host, "txtMobile"));
        host.act("tap rlt_update");
        tap(host, "当前已是最新版本");
        tap(host, "确定");
        host.act("tap rlt_setting");
        host.act("tap rlt_seting_feedback");
        assertTrue(host.top() instanceof FeedBackActivity);
        host.act("tap id_feedback_tv_commit");
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        host.act("tap id_feedback_tv_quality");
        host.act("type id_feedback_edit 打开太慢");
        host.act("tap id_feedback_tv_commit");
        host.settle(800);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof SetingActivity);
        host.act("tap txt_seting_logout");
        tap(host, "退出");
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals("", SharedPreferenceUtils.getToken());
    }

    /** The installed-apps database helper is a process singleton: a fresh app gets a fresh one. */
    private static void freshAppsDb() throws Exception {
        java.lang.reflect.Field f = com.zennomex.hrms.database.HotpatchDataBaseHelper.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Lets the download service run until it reports the app unpacked. */
    private static void installed(AppHost host) {
        for (int i = 0; i < 60 && !downloaded(); i++) host.settle(250);
        host.settle(300);
    }

    /** The download service has broadcast its "success". */
    private static boolean downloaded() {
        for (android.content.Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            String[] progress = sent.getStringArrayExtra("PROGRESS");
            if (progress != null && "success".equals(progress[1])) return true;
        }
        return false;
    }

    @Test
    public void myAppsResumeACutOffDownloadThenOpenLocalAndOnline() throws Exception {
        freshAppsDb();
        Utils.deleteFile(new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "www/101"));   // an earlier test's copy
        FileInfo cut = new FileInfo();
        cut.setId("101");
        cut.setUrl(TestBackend.use().baseUrl() + "files/apps/101.zip");
        cut.setPath(RuntimeEnvironment.getApplication().getFilesDir().getPath() + "/101");
        new DownloadInfoDAO(RuntimeEnvironment.getApplication()).insert(cut);
        AppHost host = me(session());
        ViewGroup row = (ViewGroup) ((ViewGroup) host.find("lyt_application_container")).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rlt_continue).getVisibility());
        row.performClick();
        installed(host);
        ((ViewGroup) host.find("lyt_application_container")).getChildAt(0).performClick();
        host.settle(800);
        assertTrue(host.top() instanceof BaseOpenNativeActivity);
        host.act("back");
        ((ViewGroup) host.find("lyt_application_container")).getChildAt(1).performClick();
        host.settle(800);
        assertTrue(host.top() instanceof BaseOpenNetViewActivity);
    }

    private static AppHost profile(AppHost host) throws Exception {
        me(host).act("tap id_me_icon");
        host.settle(800);
        assertTrue(host.top() instanceof PersonInforDetailActivity);
        return host;
    }

    private static TextView row(AppHost host, String title) {
        ViewGroup rows = (ViewGroup) host.find("ll_container");
        for (int i = 0; i < rows.getChildCount(); i++) {
            View r = rows.getChildAt(i);
            if (title.equals(((TextView) r.findViewById(R.id.tv_title)).getText().toString())) {
                return (TextView) r.findViewById(R.id.tv_value);
            }
        }
        return null;
    }

    @Test
    public void profileInlineEditGenderAndExtraProperty() throws Exception {
        AppHost host = profile(session("E1002", "lina"));
        TextView email = row(host, "邮箱");
        email.setText("na.li@zennomex.example");
        email.onEditorAction(EditorInfo.IME_ACTION_DONE);
        host.settle(800);
        assertEquals("信息更新成功", ShadowToast.getTextOfLatestToast());
        String other = "男".equals(row(host, "性别").getText().toString()) ? "女" : "男";
        row(host, "性别").performClick();
        host.settle(300);
        tap(host, other);
        assertEquals(other, row(host, "性别").getText().toString());
        row(host, "工位").performClick();
        host.settle(800);
        assertTrue(host.top() instanceof PersonInfoDetailEditActivity);
        String desk = "B-" + System.nanoTime() % 1000;
        host.act("type edt_update_name " + desk);
        host.act("tap txt_update");
        host.settle(800);
        assertTrue(host.top() instanceof PersonInforDetailActivity);
        assertEquals(desk, row(host, "工位").getText().toString());
    }

    @Test
    public void phoneChangeGoesThroughPasswordCheckAndSmsCode() throws Exception {
        AppHost host = profile(session("E1002", "lina"));
        row(host, "手机").performClick();
        host.settle(800);
        assertTrue(host.top() instanceof LoginVerifyActivity);
        host.act("type et_pwd ln123456");
        host.act("tap btn_next");
        host.settle(800);
        assertTrue(host.top() instanceof BindPhoneActivity);
        String phone = "139" + (10000000 + System.nanoTime() % 89999999);
        host.act("type edt_phone " + phone);
        host.act("tap txt_get_code");
        host.settle(800);
        host.act("type edt_code " + TestBackend.use().store().lastCode("+86" + phone));
        host.act("tap txt_exp");
        host.settle(800);
        assertTrue(host.top() instanceof PersonInforDetailActivity);
        assertEquals(phone, row(host, "手机").getText().toString());
    }

    @Test
    public void avatarFromGalleryIsCroppedUploadedAndShownOnMe() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppHost host = profile(session());
        host.act("tap id_person_detail_iv_icon");
        tap(host, "选择本地头像");
        Activity detail = host.top();
        // the system's gallery and crop screens hand back their results
        shadowOf(detail).callOnActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        shadowOf(detail).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        host.settle(1500);
        assertEquals("信息更新成功", ShadowToast.getTextOfLatestToast());
        host.act("back");
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(SharedPreferenceUtils.getSaveUserAvatar().contains("upload-"));
    }
}
