package com.zennomex.hrms;

import static com.zennomex.hrms.ContactsTest.session;
import static com.zennomex.hrms.ContactsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennomex.hrms.activity.BindPhoneActivity;
import com.zennomex.hrms.activity.FeedBackActivity;
import com.zennomex.hrms.activity.LoginActivity;
import com.zennomex.hrms.activity.LoginVerifyActivity;
import com.zennomex.hrms.activity.PersonInfoDetailEditActivity;
import com.zennomex.hrms.activity.PersonInforDetailActivity;
import com.zennomex.hrms.activity.SetingActivity;
import com.zennomex.hrms.host.AppHost;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static AppHost me(AppHost host) throws Exception {
        return host.run("tap id_mebtn");
    }

    @Test
    public void meHeaderUpdateCheckSettingsFeedbackAndLogoutOfAppAndIm() throws Exception {
        AppHost host = me(session());
        assertEquals("张伟", text(host, "id_me_name"));
        assertEquals("13800000001", text(host, "txtMobile"));
        host.run("tap rlt_update");
        assertTrue(host.find("当前已是最新版本") != null);
        host.run("tap 确定", "admin version 4.2.0 修复了若干问题", "tap id_applicationbtn", "swipe id_application_recyclerview down", "tap id_mebtn", "tap rlt_update");
        assertTrue(host.find("修复了若干问题") != null);
        host.run("tap 去下载");   // the browser gets the new package
        assertTrue(host.outside.get(host.outside.size() - 1).getDataString().endsWith("static/hrms-4.2.0.apk"));
        host.run("tap rlt_setting");
        host.run("tap rlt_seting_feedback");
        assertTrue(host.top() instanceof FeedBackActivity);
        host.run("tap id_feedback_tv_commit");
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        host.run("tap id_feedback_tv_quality");
        host.run("type id_feedback_edit 打开太慢");
        host.run("tap id_feedback_tv_commit");
        host.settle(800);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof SetingActivity);
        host.run("tap txt_seting_logout");
        host.run("tap 退出");
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals("", SharedPreferenceUtils.getToken());
        assertEquals(null, io.rong.imlib.RongIMClient.getInstance().getCurrentUserId());   // out of the IM too
    }

    private static AppHost profile(AppHost host) throws Exception {
        me(host).run("tap id_me_icon");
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
        host.run("type " + row(host, "邮箱").getText() + " na.li@zennomex.example", "done na.li@zennomex.example");
        assertEquals("信息更新成功", ShadowToast.getTextOfLatestToast());
        String gender = row(host, "性别").getText().toString(), other = "男".equals(gender) ? "女" : "男";
        host.run("tap " + gender, "tap " + other);
        assertEquals(other, row(host, "性别").getText().toString());
        host.run("tap " + row(host, "工位").getText());
        assertTrue(host.top() instanceof PersonInfoDetailEditActivity);
        String desk = "B-" + System.nanoTime() % 1000;
        host.run("type edt_update_name " + desk, "tap txt_update");
        assertTrue(host.top() instanceof PersonInforDetailActivity);
        assertEquals(desk, row(host, "工位").getText().toString());
    }

    @Test
    public void phoneChangeGoesThroughPasswordCheckAndSmsCode() throws Exception {
        AppHost host = profile(session("E1002", "lina"));
        host.run("tap " + row(host, "手机").getText());
        assertTrue(host.top() instanceof LoginVerifyActivity);
        host.run("type et_pwd ln123456");
        host.run("tap btn_next");
        host.settle(800);
        assertTrue(host.top() instanceof BindPhoneActivity);
        String phone = "139" + (10000000 + System.nanoTime() % 89999999);
        host.run("type edt_phone " + phone);
        host.run("tap txt_get_code");
        host.settle(800);
        host.run("type edt_code " + TestBackend.use().store().lastCode("+86" + phone));
        host.run("tap txt_exp");
        host.settle(800);
        assertTrue(host.top() instanceof PersonInforDetailActivity);
        assertEquals(phone, row(host, "手机").getText().toString());
    }

    @Test
    public void avatarFromGalleryIsCroppedUploadedAndShownOnMe() throws Exception {
        AppHost host = profile(session());
        String picture = TestBackend.picture();
        host.run("tap id_person_detail_iv_icon", "tap 选择本地头像", "allow", "pick " + picture, "pick " + picture, "wait 1000");
        assertEquals("信息更新成功", ShadowToast.getTextOfLatestToast());
        host.run("back");
        assertTrue(host.top() instanceof MainActivity);
        assertTrue(SharedPreferenceUtils.getSaveUserAvatar().contains("upload-"));
    }
}
