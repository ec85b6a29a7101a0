package com.zennomex.hrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennomex.hrms.activity.ColleagueDetailActivity;
import com.zennomex.hrms.activity.SearchActivity;
import com.zennomex.hrms.activity.ZoomImageActivity;
import com.zennomex.hrms.contact.activity.ChanelActivity;
import com.zennomex.hrms.contact.activity.ContactActivity;
import com.zennomex.hrms.host.AppHost;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.VersionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    static AppHost session() throws Exception {
        return session("E1001", "zhangwei");
    }

    /** Starts the app logged in, as a saved login with a pattern lock leaves it. */
    static AppHost session(String userId, String account) throws Exception {
        TestBackend.signIn(account, userId);
        AppHost host = new AppHost(System.out);
        assertTrue(host.launch() instanceof MainActivity);
        return host;
    }

    static String text(AppHost host, String idName) {
        return ((TextView) host.find(idName)).getText().toString();
    }

    @Test
    public void orgTreeWithBreadcrumbsLeadsToColleagueCard() throws Exception {
        AppHost host = session();
        host.run("tap id_contactbtn");
        assertEquals("泽诺美示例科技有限公司", text(host, "id_contact_companyGroupName"));
        host.run("tap id_contact_company");
        assertTrue(host.top() instanceof ContactActivity);
        assertNull(host.find("ll_loading"));
        host.run("tap 研发中心");
        host.run("tap 移动开发部");
        assertEquals("移动开发部", text(host, "txt_title"));
        ViewGroup nav = (ViewGroup) host.find("lyt_nav_container");
        assertEquals(4, nav.getChildCount());
        host.run("tap 泽诺美示例科技有限公司 > ");
        assertEquals("泽诺美示例科技有限公司", text(host, "txt_title"));
        host.run("tap 研发中心");
        host.run("tap 刘洋");
        assertTrue(host.top() instanceof ColleagueDetailActivity);
        assertEquals("研发总监", text(host, "txt_position"));
    }

    @Test
    public void colleagueCardActionsAndFrequentContact() throws Exception {
        AppHost host = session();
        host.run("tap id_contactbtn");
        host.run("tap 研发中心-移动开发部");
        host.run("tap 李娜");
        assertEquals("李娜", text(host, "txt_name"));
        host.run("tap img_avatar");
        assertTrue(host.top() instanceof ZoomImageActivity);
        host.run("back");
        host.run("tap A-302");
        host.run("tap 复制");
        ClipboardManager cb = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A-302", cb.getText().toString());
        host.run("tap lyt_call");
        assertEquals("tel:13800000002", host.outside.get(host.outside.size() - 1).getDataString());   // the dialer, her number filled in
        host.run("tap 移动开发部");
        assertEquals("移动开发部", text(host, "txt_title"));
        host.run("back", "back", "back");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(View.VISIBLE, host.find("id_contacts_recentContacts").getVisibility());
        host.run("tap 李娜");
        assertTrue(host.top() instanceof ColleagueDetailActivity);
        host.run("back");
        host.run("long id_contacts_recentContacts 0", "tap 删除");
        assertNull(host.find("id_contacts_recentContacts"));
    }

    @Test
    public void searchAsYouTypeWithHistory() throws Exception {
        AppHost host = session();
        host.run("tap id_contactbtn");
        host.run("tap id_contacts_search");
        assertTrue(host.top() instanceof SearchActivity);
        host.run("type id_search_editSearch 李");
        host.settle(800);
        host.run("tap 李娜");
        assertTrue(host.top() instanceof ColleagueDetailActivity);
        host.run("back");
        host.run("type id_search_editSearch 王");
        host.settle(800);
        assertEquals("王芳", text(host, "id_search_listitem_name"));
        host.run("tap id_search_tvsearch");
        host.run("tap id_contacts_search");
        assertEquals(View.VISIBLE, host.find("id_search_history_li").getVisibility());
        host.run("tap 李");
        host.settle(800);
        assertEquals("李娜", text(host, "id_search_listitem_name"));
    }

    @Test
    public void channelShowsItsTwoTabs() throws Exception {
        AppHost host = session();
        host.run("tap id_contactbtn");
        host.run("tap rlt_enterprise_chanel");
        assertTrue(host.top() instanceof ChanelActivity);
        assertEquals("0", text(host, "txt"));
        host.run("tap 可订阅的");
        assertEquals(1, ((android.support.v4.view.ViewPager) host.find("vp_content")).getCurrentItem());
    }

    @Test
    public void searchHistoryKeepsFiveNewestWithoutRepeats() {
        SharedPreferenceUtils.setUserLoginAcount("zhangwei");
        for (String k : new String[]{"a", "b", "c", "d", "e", "b", "f"}) SharedPreferenceUtils.addSearchHistory(k);
        assertEquals("[\"c\",\"d\",\"e\",\"b\",\"f\"]", SharedPreferenceUtils.getSearchHistoryList());
        SharedPreferenceUtils.setUserLoginAcount("lina");
        assertEquals("[]", SharedPreferenceUtils.getSearchHistoryList());
    }

    @Test
    public void versionCompareTellsWhetherTheLocalCopyIsCurrent() {
        assertTrue(VersionUtils.compare("4.1.0", "4.1.0"));
        assertTrue(VersionUtils.compare("4.0.9", "4.1.0"));
        assertFalse(VersionUtils.compare("4.10.0", "4.9.1"));
        assertFalse(VersionUtils.compare("4.1.0.1", "4.1.0"));
        assertTrue(VersionUtils.compare("", "1.0"));
    }

    /** A colleague found by the search is dialled from the row's call button. */
    @Test
    public void aSearchResultDialsTheColleague() throws Exception {
        AppHost host = session();
        host.run("tap id_contactbtn", "tap id_contacts_search", "type id_search_editSearch 李娜");
        host.settle(800);
        host.run("tap imgCall");
        assertEquals("tel:13800000002", host.outside.get(host.outside.size() - 1).getDataString());
    }
}
