package com.zennomex.hrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.zennomex.hrms.activity.ConversationActivity;
import com.zennomex.hrms.activity.DialogThemeActivity;
import com.zennomex.hrms.activity.InformationCenterActivity;
import com.zennomex.hrms.activity.InformationCenterDetailActivity;
import com.zennomex.hrms.base.BaseOpenNetViewActivity;
import com.zennomex.hrms.host.AppHost;
import com.zennomex.hrms.im.activity.ContactActivity;
import com.zennomex.hrms.im.activity.IMSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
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

    private void openMessages(String account, String userId) throws Exception {
        TestBackend.signIn(account, userId);
        host.launch();
        host.run("deny", "tap id_informationbtn", "wait 1000");
    }

    private int rows(String list) {
        return ((ListView) host.find(list)).getAdapter().getCount();
    }

    private String rowText(String list, int pos, int id) {
        ListView lv = (ListView) host.find(list);
        return ((TextView) lv.getChildAt(pos - lv.getFirstVisiblePosition()).findViewById(id)).getText().toString();
    }

    @Test
    public void groupOpensItsMessagesFourAPageThenDetailAndIsReadAfter() throws Exception {
        openMessages("liuyang", "E1004");
        assertEquals("系统通知", rowText("id_information_listview", 0, R.id.id_infor_item_title));
        assertEquals("5", rowText("id_information_listview", 0, R.id.id_infor_item_count));
        int badge = Integer.parseInt(MainTest.text(host, "BadgeView"));

        host.run("tap id_information_listview 0");
        assertTrue(host.top() instanceof InformationCenterActivity);
        assertEquals(4, rows("id_information_center_listview"));
        host.run("wait 1000", "swipe id_information_center_listview down", "swipe id_information_center_listview down", "wait 1500");
        assertEquals(5, rows("id_information_center_listview"));
        host.run("tap id_information_center_listview 0");
        assertTrue(host.top() instanceof InformationCenterDetailActivity);
        assertEquals("欢迎使用移动办公", ((TextView) host.find("id_information_item_title")).getText().toString());

        host.run("tap iv_back", "tap id_information_center_ivback", "wait 1500");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(badge - 5, Integer.parseInt(MainTest.text(host, "BadgeView")));
    }

    @Test
    public void longPressHidesAReadGroupButNotOneWithUnread() throws Exception {
        openMessages("zhoumin", "E1008");
        int groups = rows("id_information_listview");
        host.run("long id_information_listview 0", "tap 从消息列表中移除");
        assertEquals("有未读消息，暂不能删除", ShadowToast.getTextOfLatestToast());
        assertEquals(groups, rows("id_information_listview"));

        host.run("tap id_information_listview 0", "tap id_information_center_ivback", "wait 1500",
                "long id_information_listview 0", "tap 从消息列表中移除");
        assertEquals(groups - 1, rows("id_information_listview"));
    }

    @Test
    public void centerTapsOpenInstallTipForLocalAndPageForOnline() throws Exception {
        openMessages("zhaolei", "E1006");
        host.run("tap id_information_listview 1", "tap id_information_center_listview 0");   // 待办事项: M007, a LOCAL page of an app not installed
        assertTrue(host.find("您需要安装 报销 这个应用后才能打开该消息") != null);
        host.run("tap 确定", "tap id_information_center_ivback");

        host.run("tap id_information_listview 2", "tap id_information_center_listview 0");   // 公司新闻: M008, an ONLINE page
        assertTrue(host.top() instanceof BaseOpenNetViewActivity);
        assertTrue(host.top().getIntent().getStringExtra("target_url").endsWith("pages/news-1.html"));
    }

    @Test
    public void searchAndPlusOpenTheImScreens() throws Exception {
        openMessages("zhangwei", "E1001");
        host.run("tap id_infor_fragment_edit");
        assertTrue(host.top() instanceof IMSearchActivity);
        host.run("back", "tap img_add");
        assertTrue(host.top() instanceof ContactActivity);
        assertEquals(1, host.top().getIntent().getIntExtra("mode", 0));
    }

    @Test
    public void groupLinkAtStartJoinsTheGroupAndOpensItsChat() throws Exception {
        TestBackend.signIn("chenjing", "E1005");
        host.run("link handmobile://join?gid=G1001&oid=E1001&type=group", "wait 2500");
        assertTrue(host.top() instanceof ConversationActivity);
        assertTrue(TestBackend.use().store().groupMemberIds("G1001").contains("E1005"));
        assertNotNull(host.find("张伟 邀请 陈静 加入了群组"));   // oid: who shared the link
    }

    @Test
    public void pushOpenedInForegroundOpensItsPageAndTheBadgeFollowsAtOnce() throws Exception {
        openMessages("sunhao", "E1007");
        int badge = Integer.parseInt(MainTest.text(host, "BadgeView"));
        MainActivity main = (MainActivity) host.top();
        host.run("push {\"title\":\"公司新闻\",\"alert\":\"新办公楼启用\",\"extras\":{\"messageLineId\":\"M008\",\"menuType\":\"ONLINE\",\"menuName\":\"公司新闻\","
                + "\"menuResource\":\"" + com.zennomex.hrms.constants.Constants.BASE_URL + "pages/news-1.html\"}}", "notification 0");
        assertTrue(host.top() instanceof BaseOpenNetViewActivity);
        assertEquals(String.valueOf(badge - 1), MainTest.findText(main.getWindow().getDecorView(), "BadgeView"));
    }

    @Test
    public void pushOpenedInForegroundForAMissingAppShowsTheTipAndClosesOnOk() throws Exception {
        openMessages("zhoumin", "E1008");
        host.run("push {\"title\":\"报销\",\"alert\":\"报销单待处理\",\"extras\":{\"messageLineId\":\"M007\",\"menuId\":\"102\",\"menuLocalPath\":\"main.html\","
                + "\"menuType\":\"LOCAL\",\"menuName\":\"报销\"}}", "notification 0");
        assertTrue(host.top() instanceof DialogThemeActivity);
        assertTrue(host.find("您需要安装 报销 这个应用后才能打开该消息") != null);
        host.run("tap 确定");
        assertTrue(host.top() instanceof MainActivity);
    }

    /** A pull that fails without a network leaves its page to the next pull. */
    @Test
    public void aPullThatFailedOfflineIsLoadedByTheNextPull() throws Exception {
        openMessages("liuyang", "E1004");
        host.run("tap id_information_listview 0", "wait 1000", "network off", "swipe id_information_center_listview down", "wait 1500",
                "network on", "swipe id_information_center_listview down", "wait 1500");
        assertEquals(5, rows("id_information_center_listview"));
    }
}
