package com.zennomex.hrms.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.zennomex.hrms.TestBackend;
import com.zennomex.hrms.activity.ConversationActivity;
import com.zennomex.hrms.im.activity.SearchDetailActivity;
import com.zennomex.hrms.im.model.ConversationInfo;

import io.rong.imlib.model.Conversation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImSearchTest {
    @Before
    public void setUp() throws Exception {
        TestBackend.use();
    }

    @Test
    public void searchFindsContactsGroupsAndChatRecordsThenTheMessages() throws Exception {
        ImSession s = ImSession.login("E1001").chat(Conversation.ConversationType.PRIVATE, "E1002", "李娜").send("李娜的周报").send("李娜的月报")
                .chat(Conversation.ConversationType.PRIVATE, "E1003", "王芳").send("李娜在吗");
        s.run("back", "back", "tap id_informationbtn", "tap id_infor_fragment_edit", "type edt_search 李娜");
        s.host.settle(3000);
        ListView list = (ListView) s.host.find("lsv_search");
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) rows.append(((ConversationInfo) list.getItemAtPosition(i)).getTargetName()).append('|');
        assertEquals("联系人|李娜|群组|移动开发群|研发中心|聊天记录|李娜|王芳|", rows.toString());
        s.run("tap lsv_search 6");
        assertTrue(s.host.top() instanceof SearchDetailActivity);
        assertEquals("共2条与\"李娜\"相关的聊天记录|", s.texts("txt_count"));
        assertTrue(s.texts("lsv_search_detail").contains("李娜的周报"));
        s.run("tap lsv_search_detail 0");
        assertTrue(s.host.top() instanceof ConversationActivity);
    }

    /** Messages show as typed, markup characters and all, in the results and in a chat's records. */
    @Test
    public void messagesWithMarkupCharactersShowAsTyped() throws Exception {
        ImSession s = ImSession.login("E1001").chat(Conversation.ConversationType.PRIVATE, "E1002", "李娜").send("周报<一>").send("周报 & 二")
                .chat(Conversation.ConversationType.PRIVATE, "E1003", "王芳").send("<b>周报</b>");
        s.run("back", "back", "tap id_informationbtn", "tap id_infor_fragment_edit", "type edt_search 周报");
        s.host.settle(3000);
        assertTrue(s.texts("lsv_search"), s.texts("lsv_search").contains("|<b>周报</b>|"));
        ListView list = (ListView) s.host.find("lsv_search");
        int row = 0;
        while (!"李娜".equals(((ConversationInfo) list.getItemAtPosition(row)).getTargetName())) row++;
        s.run("tap lsv_search " + row);
        assertTrue(s.texts("lsv_search_detail"), s.texts("lsv_search_detail").contains("|周报<一>|") && s.texts("lsv_search_detail").contains("|周报 & 二|"));
    }
}
