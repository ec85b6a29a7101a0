package com.zennomex.hrms.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennomex.hrms.TestBackend;
import com.zennomex.hrms.activity.ConversationActivity;
import com.zennomex.hrms.im.activity.DiscussionInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImContactPickTest {
    @Before
    public void setUp() throws Exception {
        TestBackend.use();
    }

    private ImSession picker() throws Exception {
        return ImSession.login("E1001").run("tap id_informationbtn", "tap img_add");
    }

    /** Discussion with 李娜 made through the picker (checkbox 0 is 全选, 1 张伟's, 2 李娜's), its info screen open. */
    private ImSession discussionInfo() throws Exception {
        ImSession s = picker().run("tap lsv_contact_dept 0", "tap checkbox 2", "tap txt_ok", "tap 确定", "tap img_group");
        s.host.settle(1000);
        assertTrue(s.host.top() instanceof DiscussionInfoActivity);
        return s;
    }

    @Test
    public void aCheckedDepartmentCountsItsStaff() throws Exception {
        ImSession s = picker().run("tap rlt_company", "tap 研发中心(5)");   // its row, not its box
        assertEquals("5 人|", s.texts("txt_selected_num"));
    }

    /** Back on a pane (here the organisation's) pops the picker's fragment back stack to its home pane. */
    @Test
    public void backOnTheOrganisationPaneReturnsToTheHomePane() throws Exception {
        ImSession s = picker().run("tap lsv_contact_dept 0", "back");
        assertTrue(s.host.top() instanceof com.zennomex.hrms.im.activity.ContactActivity);
        assertTrue(s.host.find("rlt_company") != null);
    }

    @Test
    public void thePreviewUnchecksADeletedColleague() throws Exception {
        ImSession s = picker().run("tap lsv_contact_dept 0", "tap checkbox 2", "tap txt_selected_num");
        assertTrue(s.texts("flt_content").contains("李娜"));
        s.run("tap img_delete 0");
        assertEquals("0 人|", s.texts("txt_selected_num"));
    }

    @Test
    public void anInviteAddsAMemberToTheDiscussion() throws Exception {
        ImSession s = discussionInfo().run("tap grv_group_info 2", "tap edtSearch", "type edt_search 王芳");
        s.host.settle(1500);
        s.run("tap checkbox 0", "tap txt_ok", "tap 确定", "tap img_group");
        s.host.settle(1000);
        assertTrue(s.texts("grv_group_info"), s.texts("grv_group_info").contains("王芳"));
    }

    @Test
    public void theCreatorRenamesThenRemovesAMember() throws Exception {
        ImSession s = discussionInfo().run("tap rlt_discussion_name", "type edt_update_name 项目组", "tap txt_update");
        assertEquals("项目组|", s.texts("txt_discussion_name"));
        s.run("tap grv_group_info 3", "tap checkbox 0", "tap txt_delete");   // 李娜's (the creator's row has none)
        s.host.settle(1000);
        assertEquals("|张伟|", s.texts("lsv_infos"));
        s.run("back");
        assertEquals("张伟|||", s.texts("grv_group_info"));
        s.run("back");
        assertTrue(s.host.top() instanceof ConversationActivity);
        assertEquals("项目组|", s.texts("txt_title"));
    }
}
