package com.zennomex.hrms.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;

import com.zennomex.hrms.MainActivity;
import com.zennomex.hrms.TestBackend;
import com.zennomex.hrms.activity.PatternLockActivity;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.activity.ConversationActivity;
import com.zennomex.hrms.activity.LoginActivity;
import com.zennomex.hrms.contact.activity.ContactActivity;
import com.zennomex.hrms.im.activity.IMSearchActivity;
import com.zennomex.hrms.im.activity.PrivateInfoActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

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
        s.waitFor(PatternLockActivity.class);   // the ended app's lock is due
        assertEquals("E1001", RongIMClient.getInstance().getCurrentUserId());
        s.run("draw lock_view 1235");
        s.waitFor(MainActivity.class);
        s.run("tap id_informationbtn");
        assertTrue(s.texts("fragment_list").contains("登录后发送"));
    }

    @Test
    public void aGroupMentionPicksAMemberAndNotifiesIt() throws Exception {
        ImSession s = ImSession.login("E1001").chat(Conversation.ConversationType.GROUP, "G1001", "移动开发群");
        s.run("type edit @", "tap lst_staffs 0");
        assertEquals("@李娜 ", s.texts("edit").replace("|", ""));
        s.run("tap button1");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        s.as("E1002");
        assertEquals("您有一条新消息", Shadows.shadowOf(Shadows.shadowOf(nm).getAllNotifications().get(0)).getContentText().toString());
    }

    @Test
    public void aDiscussionIsCreatedFromTheMessagesTabAndItsPushOpensItUnderItsName() throws Exception {
        ImSession s = ImSession.login("E1001").run("tap id_informationbtn", "tap img_add", "tap lsv_contact_dept 0",
                "tap checkbox 2", "tap txt_ok", "tap 确定");
        assertEquals("张伟、李娜|", s.texts("txt_title"));
        s.send("讨论一下");
        s.as("E1002");
        s.run("tap id_informationbtn");
        assertTrue(s.texts("fragment_list").contains("讨论一下"));
        s.run("end", "im E1001 discussion D1 结束后的讨论", "notification 0");   // its push opens it under its name
        s.waitFor(PatternLockActivity.class);
        s.run("draw lock_view 1235");
        s.waitFor(ConversationActivity.class);
        assertEquals("张伟、李娜|", s.texts("txt_title"));
    }

    @Test
    public void privateInfoClearsTheHistoryAndStartsADiscussionWithThePeer() throws Exception {
        ImSession s = ImSession.login("E1001").chat(Conversation.ConversationType.PRIVATE, "E1002", "李娜").send("旧消息");
        s.run("tap img_private");
        assertTrue(s.host.top() instanceof PrivateInfoActivity);
        s.run("tap rlt_clear_message", "tap 清空", "back");
        assertEquals("", s.texts("list"));
        s.run("tap img_private", "tap img_add", "tap txt_ok", "tap 确定");
        s.host.settle(1500);
        assertTrue(s.texts("txt_title"), s.texts("txt_title").contains("李娜"));
    }

    @Test
    public void theLongPressMenuCopiesRecallsAndDeletes() throws Exception {
        ImSession s = ImSession.login("E1001").chat(Conversation.ConversationType.PRIVATE, "E1003", "王芳").send("第一条").send("第二条");
        s.run("long list 0", "tap 复制消息");
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第一条", cm.getText().toString());
        s.run("long list 0", "tap 撤回消息", "long list 1", "tap 删除消息");
        assertEquals("你撤回了一条消息|", s.texts("list"));
    }

    @Test
    public void aForwardedMessageGoesToTheChosenColleague() throws Exception {
        ImSession s = ImSession.login("E1001").chat(Conversation.ConversationType.PRIVATE, "E1002", "李娜").send("转发我");
        s.run("long list 0", "tap 转发消息", "tap rlt_company", "tap lsv_org_struct 0", "tap lsv_org_struct 2", "tap 取消");
        assertTrue(s.host.top() instanceof ContactActivity);   // cancel sends nothing
        s.run("tap lsv_org_struct 2", "tap 确定");
        assertEquals("刘洋|", s.texts("txt_title"));
        assertTrue(s.texts("list").contains("转发我"));
    }

    /** The forward search's confirmation offers 取消, which leaves the group's chat without the message. */
    @Test
    public void cancellingAForwardFromTheSearchSendsNothing() throws Exception {
        ImSession s = ImSession.login("E1001").chat(Conversation.ConversationType.PRIVATE, "E1002", "李娜").send("别转发");
        s.run("long list 0", "tap 转发消息", "tap edtSearch", "type edt_search 李娜");
        s.host.settle(3000);
        s.run("tap lsv_search 3", "tap 取消");
        assertTrue(s.host.top() instanceof IMSearchActivity);
        s.run("back", "back", "back");
        s.chat(Conversation.ConversationType.GROUP, "G1001", "移动开发群");
        assertTrue(s.texts("list"), !s.texts("list").contains("别转发"));
    }

    @Test
    public void anotherUsersTextTypingAndASignInElsewhere() throws Exception {
        ImSession s = ImSession.login("E1001");
        int badge = Integer.parseInt(com.zennomex.hrms.MainTest.text(s.host, "BadgeView"));
        s.run("home", "im E1002 private E1001 在吗");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("您有一条新消息", Shadows.shadowOf(Shadows.shadowOf(nm).getAllNotifications().get(0)).getContentText().toString());
        s.run("front", "tap id_informationbtn");
        assertTrue(s.texts("fragment_list").contains("在吗"));
        assertEquals(badge + 1, Integer.parseInt(com.zennomex.hrms.MainTest.text(s.host, "BadgeView")));

        s.chat(Conversation.ConversationType.PRIVATE, "E1002", "李娜").run("typing E1002");
        assertEquals("对方正在输入...|", s.texts("txt_title"));
        s.run("kicked");
        assertTrue(s.host.top() instanceof LoginActivity);
    }

    /** A text for a user whose app has ended comes through the IM push: its notification opens the chat under the sender's name. */
    @Test
    public void aPushedMessageNotificationOpensItsChat() throws Exception {
        ImSession s = ImSession.login("E1002").run("end", "im E1001 private E1002 你好");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("您有一条新信息", Shadows.shadowOf(Shadows.shadowOf(nm).getAllNotifications().get(0)).getContentText().toString());
        s.run("notification 0");
        s.waitFor(PatternLockActivity.class);   // the ended app's lock is due
        s.run("draw lock_view 1235");
        s.waitFor(ConversationActivity.class);
        assertEquals("E1001", s.host.top().getIntent().getData().getQueryParameter("targetId"));
        assertEquals("张伟|", s.texts("txt_title"));
        assertTrue(s.texts("list").contains("你好"));
        assertEquals(0, nm.getActiveNotifications().length);   // shown in its chat, not notified again
        s.run("end", "im E1003 group G1001 结束后的群消息", "notification 0");   // a group's opens under the group's name
        s.waitFor(PatternLockActivity.class);
        s.run("draw lock_view 1235");
        s.waitFor(ConversationActivity.class);
        assertEquals("移动开发群|", s.texts("txt_title"));
    }

    /** A chat link without a title shows the peer's looked-up name and keeps it when the peer stops typing. */
    @Test
    public void aChatOpenedWithoutATitleKeepsTheLookedUpNameAfterThePeerTyped() throws Exception {
        ImSession s = ImSession.login("E1001").run("link rong://com.zennomex.hrms/conversation/private?targetId=E1002", "wait 1000");
        assertEquals("李娜|", s.texts("txt_title"));
        s.run("typing E1002", "wait 7000");
        assertEquals("李娜|", s.texts("txt_title"));
    }
}
