package com.zennomex.hrms.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zennomex.hrms.TestBackend;
import com.zennomex.hrms.activity.ConversationActivity;
import com.zennomex.hrms.im.activity.GroupInfoActivity;

import io.rong.imkit.RongIM;

import io.rong.imlib.model.Conversation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ImGroupTest {
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = TestBackend.use().store();
    }

    private ImSession groupInfo(String userId, String groupId) throws Exception {
        ImSession s = ImSession.login(userId).chat(Conversation.ConversationType.GROUP, groupId, store.groupName(groupId));
        s.run("tap img_group");
        s.host.settle(1000);
        assertTrue(s.host.top() instanceof GroupInfoActivity);
        return s;
    }

    /** The gallery and then the crop screen hand back the picture the user picks. */
    private static void pickAvatar(ImSession s) throws Exception {
        String picture = TestBackend.picture();
        s.run("pick " + picture, "pick " + picture, "wait 1000");
    }

    @Test
    public void theOwnerDismissesTheGroup() throws Exception {
        groupInfo("E1001", "G1001").run("tap rlt_quit_group", "tap 是");
        assertNull(store.groupName("G1001"));
    }

    @Test
    public void aNewGroupAvatarIsUploadedAndReachesTheImCache() throws Exception {
        ImSession s = groupInfo("E1001", "G1001").run("tap rl_modify_avatar", "tap 选择本地头像");
        pickAvatar(s);
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(store.groupPortrait("G1001").contains("upload-"));
        assertEquals(store.groupPortrait("G1001"), RongIM.getInstance().getGroupInfo("G1001").getPortraitUri().toString());
    }

    /** The IM service pushes nothing of a do-not-disturb group to a member whose app has ended, and pushes another group's. */
    @Test
    public void aDoNotDisturbGroupIsNotPushedAndAnotherGroupIs() throws Exception {
        ImSession s = groupInfo("E1001", "G1001").run("tap switch_no_disturb", "end", "im E1003 group G1001 免打扰的群消息");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, nm.getActiveNotifications().length);
        s.run("im E1003 group G1002 研发中心的群消息");
        assertEquals(1, nm.getActiveNotifications().length);
    }

    @Test
    public void renamingTheGroupRenamesItsChat() throws Exception {
        ImSession s = groupInfo("E1001", "G1001").run("tap rl_modify_name", "type edt_update_name 移动组", "tap txt_update");
        assertEquals("移动组|", s.texts("tv_name"));
        assertEquals("移动组", store.groupName("G1001"));
        s.run("back");
        assertEquals("移动组|", s.texts("txt_title"));
    }

    @Test
    public void theOwnersBulletinMentionsEveryone() throws Exception {
        ImSession s = groupInfo("E1001", "G1001").run("tap rl_bulletin", "tap txt_update", "type ed_title 通知", "type et_content 明天放假", "tap txt_update");
        s.host.settle(1000);
        assertTrue(s.host.top() instanceof ConversationActivity);
        assertTrue(s.texts("list"), s.texts("list").contains("明天放假"));
    }

    @Test
    public void theOwnerKicksAMember() throws Exception {
        java.util.List<String> members = store.groupMemberIds("G1001");
        groupInfo("E1001", "G1001").run("tap grv_group_info " + members.size(), "tap checkbox " + (members.indexOf("E1003") - 1), "tap txt_delete");   // the owner's row has none
        assertFalse(store.groupMemberIds("G1001").contains("E1003"));
    }

    @Test
    public void anInviteFromGroupInfoAddsTheColleague() throws Exception {
        ImSession s = groupInfo("E1001", "G1001").run("tap grv_group_info 4", "tap edtSearch", "type edt_search 刘洋");
        s.host.settle(1500);
        s.run("tap checkbox 0", "tap txt_ok", "tap 确定");
        s.host.settle(1000);
        assertTrue(s.host.top() instanceof ConversationActivity);
        assertTrue(store.groupMemberIds("G1001").contains("E1004"));
    }

    @Test
    public void theQrCodeScreenShowsTheCode() throws Exception {
        ImSession s = groupInfo("E1001", "G1001").run("tap rl_barcode");
        s.host.settle(1000);
        Bitmap code = ((BitmapDrawable) ((ImageView) s.host.find("iv_barcode")).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals("http://wechat.example/upload/upload.html?code=HandMobile://?gid=G1001&oid=E1001&type=group", new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
    }

    @Test
    public void theOwnerTransfersTheGroupThenQuits() throws Exception {
        ImSession s = groupInfo("E1004", "G1002").run("tap rl_transfer_group", "tap lv_member 3");
        s.run("tap img_group", "swipe rl_modify_name up");
        assertEquals("删除并退出群组|", s.texts("txt_quit_group"));
        s.run("tap rlt_quit_group", "tap 是");
        assertFalse(store.groupMemberIds("G1002").contains("E1004"));
    }
}
