package com.zennomex.hrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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
        host.act("tap id_informationbtn");
        host.settle(1000);
    }

    private int rows(String list) {
        return ((ListView) host.find(list)).getAdapter().getCount();
    }

    private String rowText(String list, int pos, int id) {
        ListView lv = (ListView) host.find(list);
        return ((TextView) lv.getChildAt(pos - lv.getFirstVisiblePosition()).findViewById(id)).getText().toString();
    }

    private void tapRow(String list, int pos, boolean longPress) {
        ListView lv = (ListView) host.find(list);
        View row = lv.getChildAt(pos - lv.getFirstVisiblePosition());
        if (longPress) lv.getOnItemLongClickListener().onItemLongClick(lv, row, pos, pos);
        else lv.performItemClick(row, pos, pos);
        host.settle(1500);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void groupOpensItsMessagesFourAPageThenDetailAndIsReadAfter() throws Exception {
        openMessages("liuyang", "E1004");
        assertEquals("系统通知", rowText("id_information_listview", 0, R.id.id_infor_item_title));
        assertEquals("5", rowText("id_information_listview", 0, R.id.id_infor_item_count));
        int badge = Integer.parseInt(MainTest.text(host, "BadgeView"));

        tapRow("id_information_listview", 0, false);
        assertTrue(host.top() instanceof InformationCenterActivity);
        assertEquals(4, rows("id_information_center_listview"));
        ((InformationCenterActivity) host.top()).onRefresh();
        host.settle(1500);
        assertEquals(5, rows("id_information_center_listview"));
        tapRow("id_information_center_listview", 0, false);
        assertTrue(host.top() instanceof InformationCenterDetailActivity);
        assertEquals("欢迎使用移动办公", ((TextView) host.find("id_information_item_title")).getText().toString());

        host.act("tap iv_back");
        host.act("tap id_information_center_ivback");
        host.settle(1500);
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(badge - 5, Integer.parseInt(MainTest.text(host, "BadgeView")));
    }

    @Test
    public void longPressHidesAReadGroupButNotOneWithUnread() throws Exception {
        openMessages("zhoumin", "E1008");
        int groups = rows("id_information_listview");
        tapRow("id_information_listview", 0, true);
        ((ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        assertEquals("有未读消息，暂不能删除", ShadowToast.getTextOfLatestToast());
        assertEquals(groups, rows("id_information_listview"));

        tapRow("id_information_listview", 0, false);
        host.act("tap id_information_center_ivback");
        host.settle(1500);
        tapRow("id_information_listview", 0, true);
        ((ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        host.settle(300);
        assertEquals(groups - 1, rows("id_information_listview"));
    }

    @Test
    public void centerTapsOpenInstallTipForLocalAndPageForOnline() throws Exception {
        openMessages("zhaolei", "E1006");
        tapRow("id_information_listview", 1, false);   // 待办事项: M007, a LOCAL page of an app not installed
        tapRow("id_information_center_listview", 0, false);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertTrue(withText(tip.getWindow().getDecorView(), "您需要安装 报销 这个应用后才能打开该消息") != null);
        tip.dismiss();
        host.act("tap id_information_center_ivback");

        tapRow("id_information_listview", 2, false);   // 公司新闻: M008, an ONLINE page
        tapRow("id_information_center_listview", 0, false);
        assertTrue(host.top() instanceof BaseOpenNetViewActivity);
        assertTrue(host.top().getIntent().getStringExtra("target_url").endsWith("pages/news-1.html"));
    }

    @Test
    public void searchAndPlusOpenTheImScreens() throws Exception {
        openMessages("zhangwei", "E1001");
        host.act("tap id_infor_fragment_edit");
        assertTrue(host.top() instanceof IMSearchActivity);
        host.act("back");
        host.act("tap img_add");
        assertTrue(host.top() instanceof ContactActivity);
        assertEquals(1, host.top().getIntent().getIntExtra("mode", 0));
    }

    @Test
    public void groupLinkAtStartJoinsTheGroupAndOpensItsChat() throws Exception {
        TestBackend.signIn("chenjing", "E1005");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("handmobile://join?gid=G1001&oid=E1001&type=group"));
        RuntimeEnvironment.getApplication().startActivity(link.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle(4000);
        assertTrue(host.top() instanceof ConversationActivity);
        assertTrue(TestBackend.use().store().groupMemberIds("G1001").contains("E1005"));
    }

    @Test
    public void pushOpenedInForegroundOpensItsPageAndTheBadgeFollowsAtOnce() throws Exception {
        openMessages("sunhao", "E1007");
        int badge = Integer.parseInt(MainTest.text(host, "BadgeView"));
        MainActivity main = (MainActivity) host.top();
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory("com.zennomex.hrms").setPackage("com.zennomex.hrms");
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageLineId\":\"M008\",\"menuType\":\"ONLINE\",\"menuName\":\"公司新闻\",\"menuResource\":\""
                + com.zennomex.hrms.constants.Constants.BASE_URL + "pages/news-1.html\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        host.settle(1500);
        assertTrue(host.top() instanceof BaseOpenNetViewActivity);
        assertEquals(String.valueOf(badge - 1), MainTest.findText(main.getWindow().getDecorView(), "BadgeView"));
    }

    @Test
    public void pushOpenedInForegroundForAMissingAppShowsTheTipAndClosesOnOk() throws Exception {
        openMessages("zhoumin", "E1008");
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory("com.zennomex.hrms").setPackage("com.zennomex.hrms");
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageLineId\":\"M007\",\"menuId\":\"102\",\"menuLocalPath\":\"main.html\",\"menuType\":\"LOCAL\",\"menuName\":\"报销\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        host.settle(1500);
        assertTrue(host.top() instanceof DialogThemeActivity);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(withText(tip.getWindow().getDecorView(), "您需要安装 报销 这个应用后才能打开该消息") != null);
        withText(tip.getWindow().getDecorView(), "确定").performClick();
        host.settle(500);
        assertTrue(host.top() instanceof MainActivity);
    }
}
