package com.zennomex.hrms.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.zennomex.hrms.MainActivity;
import com.zennomex.hrms.TestBackend;
import com.zennomex.hrms.activity.PatternLockActivity;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.activity.ConversationActivity;
import com.zennomex.hrms.activity.LoginActivity;
import com.zennomex.hrms.host.AppHost;
import com.zennomex.hrms.im.activity.PrivateInfoActivity;
import com.zennomex.hrms.im.receiver.NotificationReceiver;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ImChatTest {
    @Before
    public void setUp() throws Exception {
        TestBackend.use();
    }

    /** A password login connects the IM: the messages tab lists the chats and a chat sends; the next start connects again with the saved token. */
    @Test
    public void aPasswordLoginConnectsTheImAndSoDoesTheNextStart() throws Exception {
        SharedPreferenceUtils.clearSharedPreference();
        SharedPreferenceUtils.setIsFirstUse(false);
        ImSession s = new ImSession();
        s.host.launch();
        s.run("type id_login_edit_name zhangwei", "type id_login_edit_pass zw123456", "tap id_login_tv_login");
        s.waitFor(PatternLockActivity.class);
        s.run("draw lock_view 1235", "draw lock_view 1235");
        s.waitFor(MainActivity.class);
        s.chat(Conversation.ConversationType.PRIVATE, "E1002", "李娜").send("登录后发送");
        assertTrue(s.texts("list").contains("登录后发送"));

        s.host.restart();
        assertEquals("E1001", RongIMClient.getInstance().getCurrentUserId());
        s.run("tap id_informationbtn");
        assertTrue(s.texts("fragment_list").contains("登录后发送"));
    }

    @Test
    public void aPrivateMessageReachesThePeersConversationList() throws Exception {
        ImSession s = ImSession.login("E1001").chat(Conversation.ConversationType.PRIVATE, "E1002", "李娜").send("你好李娜");
        assertTrue(s.host.top() instanceof ConversationActivity);
        assertTrue(s.texts("list").contains("你好李娜"));
        assertEquals("E1002", s.as("E1002"));
        s.run("tap id_informationbtn");
        assertTrue(s.texts("fragment_list"), s.texts("fragment_list").contains("你好李娜"));
    }

    @Test
    public void aGroupMentionPicksAMemberAndNotifiesIt() throws Exception {
        ImSession s = ImSession.login("E1001").chat(Conversation.ConversationType.GROUP, "G1001", "移动开发群");
        android.widget.EditText edit = (android.widget.EditText) s.host.find("edit");
        edit.getText().insert(edit.getSelectionEnd(), "@");
        s.run("wait 500", "item lst_staffs 0");
        assertEquals("@李娜 ", s.texts("edit").replace("|", ""));
        s.run("tap button1");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        s.as("E1002");
        assertFalse(Shadows.shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void aDiscussionIsCreatedFromTheMessagesTab() throws Exception {
        ImSession s = ImSession.login("E1001").run("tap id_informationbtn", "tap img_add", "item lsv_contact_dept 0",
                "item lsv_org_struct 1", "tap txt_ok", "text 确定");
        assertEquals("张伟、李娜|", s.texts("txt_title"));
        s.send("讨论一下");
        s.as("E1002");
        s.run("tap id_informationbtn");
        assertTrue(s.texts("fragment_list").contains("讨论一下"));
    }

    @Test
    public void privateInfoClearsTheHistoryAndStartsADiscussionWithThePeer() throws Exception {
        ImSession s = ImSession.login("E1001").chat(Conversation.ConversationType.PRIVATE, "E1002", "李娜").send("旧消息");
        s.run("tap img_private");
        assertTrue(s.host.top() instanceof PrivateInfoActivity);
        s.run("tap rlt_clear_message", "text 清空", "back");
        assertEquals("", s.texts("list"));
        s.run("tap img_private", "tap img_add", "tap txt_ok", "text 确定");
        s.host.settle(1500);
        assertTrue(s.texts("txt_title"), s.texts("txt_title").contains("李娜"));
    }

    @Test
    public void theLongPressMenuCopiesRecallsAndDeletes() throws Exception {
        ImSession s = ImSession.login("E1001").chat(Conversation.ConversationType.PRIVATE, "E1003", "王芳").send("第一条").send("第二条");
        s.run("long list 0", "menu 0");
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第一条", cm.getText().toString());
        s.run("long list 0", "menu 2", "long list 1", "menu 1");
        assertEquals("你撤回了一条消息|", s.texts("list"));
    }

    @Test
    public void aForwardedMessageGoesToTheChosenColleague() throws Exception {
        ImSession s = ImSession.login("E1001").chat(Conversation.ConversationType.PRIVATE, "E1002", "李娜").send("转发我");
        s.run("long list 0", "menu 3", "tap rlt_company", "item lsv_org_struct 0", "item lsv_org_struct 2", "text 确定");
        assertEquals("刘洋|", s.texts("txt_title"));
        assertTrue(s.texts("list").contains("转发我"));
    }

    @Test
    public void logoutOnTheMeTabLogsOutOfTheIm() throws Exception {
        ImSession s = ImSession.login("E1001").run("tap id_mebtn", "tap id_me_tv_logout");
        assertTrue(s.host.top() instanceof LoginActivity);
        assertNull(RongIMClient.getInstance().getCurrentUserId());
    }

    @Test
    public void aTappedPushNotificationOpensItsChat() throws Exception {
        TestBackend.signIn("lina", "E1002");
        AppHost host = new AppHost(System.out);
        Parcel p = Parcel.obtain();
        p.writeInt(RongPushClient.ConversationType.PRIVATE.getValue());
        p.writeString("E1001");
        p.writeString("张伟");
        p.writeString("你好");
        p.writeString("");
        p.setDataPosition(0);
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_ARRIVED).setClass(app, NotificationReceiver.class)
                .putExtra("message", PushNotificationMessage.CREATOR.createFromParcel(p)));
        host.settle(300);
        Notification n = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("您有一条新信息", Shadows.shadowOf(n).getContentText().toString());
        n.contentIntent.send();
        host.settle(4000);
        assertTrue(host.top() instanceof ConversationActivity);
        assertEquals("E1001", host.top().getIntent().getData().getQueryParameter("targetId"));
    }
}
