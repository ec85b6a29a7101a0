/*
 * Shows a RongIM chat screen for one conversation whose target id, title and type are read from
 * the data URI of the launching Intent. onCreate wires an IM group-rename listener, the views, the
 * intent data, a connection-status listener, a main-thread title Handler and a mention listener,
 * and all of them write into the title text and the tip bar. On first entry it swaps the library's
 * default input extension module for HandExtenModule and relaunches itself: reStartActivity saves
 * the intent and finishes, and onDestroy starts it again flagged HAS_RESTART. onActivityResult can
 * record a discussion or group to open instead, and onDestroy starts that conversation and clears
 * every SDK listener this screen set.
 */
package com.zennomex.hrms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennomex.hrms.MainActivity;
import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.bean.ColleagueDetailBean;
import com.zennomex.hrms.database.ContactDataBaseUtils;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.im.activity.ATListActivity;
import com.zennomex.hrms.im.activity.DiscussionInfoActivity;
import com.zennomex.hrms.im.activity.GroupInfoActivity;
import com.zennomex.hrms.im.activity.PrivateInfoActivity;
import com.zennomex.hrms.im.model.ConversationInfo;
import com.zennomex.hrms.im.model.GroupInfo;
import com.zennomex.hrms.im.widget.HandExtenModule;
import com.zennomex.hrms.utils.ContactUtils;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.message.IM;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

public class ConversationActivity extends BaseSwipeActivity implements View.OnClickListener {
    private static final String TAG = ConversationActivity.class.getName();
    /**
     * The three values below are Handler message codes: two switch the title to a typing or
     * speaking notice, and the last one puts back targetTitle.
     */
    private static final int SET_TEXT_TYPING_TITLE = 0;
    private static final int SET_VOICE_TYPING_TITLE = 1;
    private static final int SET_TARGETID_TITLE = 2;

    private ImageView imgBack;
    private ImageView imgPrivate;
    private ImageView imgGroup;

    private String targetId;
    /**
     * Name shown in the title bar when nobody is typing; the Handler restores it, and it is
     * updated whenever a lookup or a child screen reports a new name.
     */
    private String targetTitle;
    private TextView txtTitle;
    private LinearLayout lytTip;
    private TextView txtTip;
    private IM im;

    private Handler mHandler;
    /**
     * Set when the launch title carried the contact prefix; it makes Back go to MainActivity
     * instead of the previous screen.
     */
    private boolean isFromContact;

    private Conversation.ConversationType conversationType; //当前会话类型
    /**
     * discussionId/title and groupId/groupTitle hold a conversation to open once this screen is
     * destroyed; onActivityResult fills one pair and onDestroy consumes and clears it.
     */
    private String discussionId;
    private String title;
    private String groupId;
    private String groupTitle;
    /**
     * Filled in asynchronously by getDiscussion; it stays null until that callback succeeds, and
     * the mention listener refuses to open the picker while it is null.
     */
    private Discussion discussion;   //当前会话中，所有的会话成员

    /**
     * NEED_RESTART and intent work together: reStartActivity sets both, and onDestroy relaunches
     * the stored intent when they are set.
     */
    private boolean NEED_RESTART = false;

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        // Order matters: initView must run before initData and onChangedStatus because they touch
        // the title, icons and tip views, and initHandler must run before any typing callback can
        // post to mHandler.
        initIM();
        initView();
        initData(getIntent());
        setStatusListener();
        onChangedStatus(RongIM.getInstance().getCurrentConnectionStatus());
        initHandler();
        setTypeStatusListener(); //输入状态监听
        setATListener();
    }

    private void initIM(){
        im = IM.getInstance();

        im.setIMListener(new IM.IMListener() {
            @Override
            public void onGroupNameChange(GroupInfo groupInfo) {
                // Renames only when the changed group is the one open here; the null check guards
                // equals against a group without an id.
                if(groupInfo.getGroupId() != null && groupInfo.getGroupId().equals(ConversationActivity.this.targetId)){
                    txtTitle.setText(groupInfo.getGroupName());
                }
            }
        });
    }

    private void setStatusListener(){
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(final RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
                // Connection callbacks may arrive off the main thread, so the status is applied on
                // the UI thread before any view is touched.
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onChangedStatus(connectionStatus);
                    }
                });
            }
        });
    }

    private void initHandler(){
        // The no-argument Handler binds to the Looper of the thread calling onCreate, the main
        // thread, so typing callbacks from the SDK update the title safely through it.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                String txtTitleText = targetTitle;
                switch (msg.what) {
                    case SET_TEXT_TYPING_TITLE:
                        txtTitleText = "对方正在输入...";
                        break;
                    case SET_VOICE_TYPING_TITLE:
                        txtTitleText = "对方正在讲话...";
                        break;
                    case SET_TARGETID_TITLE:
                        txtTitleText = targetTitle;
                        break;
                }
                txtTitle.setText(txtTitleText);
            }
        };
    }

    private void setTypeStatusListener(){
        // 正在输入状态监听
        RongIMClient.setTypingStatusListener(new RongIMClient.TypingStatusListener() {
            @Override
            public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet) {
                // Typing events for every conversation arrive here; only those matching both the
                // current type and target id change the title.
                if (type.equals(conversationType) && targetId.equals(ConversationActivity.this.targetId)) {
                    int count = typingStatusSet.size();
                    // count表示当前会话中正在输入的用户数量
                    if (count > 0) {
                        // Only the first typing status is examined; its content type is compared
                        // with the MessageTag names of TextMessage and VoiceMessage, and any other
                        // content type leaves the title unchanged.
                        Iterator iterator = typingStatusSet.iterator();
                        TypingStatus status = (TypingStatus) iterator.next();
                        String objectName = status.getTypingContentType();

                        MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                        MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);
                        // 匹配对方正在输入的是文本消息还是语音消息
                        if (objectName.equals(textTag.value())) {
                            mHandler.sendEmptyMessage(SET_TEXT_TYPING_TITLE);
                        } else if (objectName.equals(voiceTag.value())) {
                            mHandler.sendEmptyMessage(SET_VOICE_TYPING_TITLE);
                        }
                    } else {
                        // An empty status set means the other side stopped typing, so the saved
                        // title comes back.
                        mHandler.sendEmptyMessage(SET_TARGETID_TITLE);
                    }
                }
            }
        });
    }

    private void setATListener(){
        RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() {
            @Override
            public boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId) {
                Intent intent = new Intent(ConversationActivity.this, ATListActivity.class);
                // For a discussion, the member ids are handed to ATListActivity; the cast requires
                // getMemberIdList to be backed by an ArrayList. A group passes a GroupInfo built
                // from the current id and title, and a private chat passes only the type.
                if(conversationType.getValue() == Conversation.ConversationType.DISCUSSION.getValue()){   //讨论组
                    if(discussion == null){
                        return false;
                    }
                    ArrayList<String> discussIds = (ArrayList<String>) discussion.getMemberIdList();
                    intent.putStringArrayListExtra("AT_LIST", discussIds);
                }else if(conversationType.getValue() == Conversation.ConversationType.GROUP.getValue()){   //群组
                    GroupInfo groupInfo = new GroupInfo();
                    groupInfo.setGroupId(ConversationActivity.this.targetId);
                    groupInfo.setGroupName(targetTitle);
                    intent.putExtra("groupInfo", groupInfo);
                }
                // The type travels as its integer value so ATListActivity can tell which extra to
                // read.
                intent.putExtra("conversationType", conversationType.getValue());
                Log.e("ConversationType0", conversationType.getName() + "--");
                startActivity(intent);
                return true;
            }
        });
    }

    private void onChangedStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus){
        // Statuses are compared by their integer values; DISCONNECTED, NETWORK_UNAVAILABLE and
        // CONNECTING show the tip bar with a message, and any status not listed leaves the bar as
        // it is.
        if(connectionStatus.getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED.getValue()){
            lytTip.setVisibility(View.VISIBLE);
            txtTip.setText("连接已断开");
        }else if(connectionStatus.getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE.getValue()){
            lytTip.setVisibility(View.VISIBLE);
            txtTip.setText("网络连接不可用");
        }else if(connectionStatus.getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING.getValue()){
            lytTip.setVisibility(View.VISIBLE);
            txtTip.setText("正在连接，请稍后");
        }else if(connectionStatus.getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.getValue()){
            lytTip.setVisibility(View.VISIBLE);
            txtTip.setText("您的账号已在其它设备上登录");
            Toast.makeText(this, "您的账号在别处登录，请重新登录", Toast.LENGTH_SHORT).show();
            // Being signed in elsewhere ends the session: the login screen is opened and
            // finishAffinity closes every activity of this task.
            startActivity(new Intent(this, LoginActivity.class));
            finishAffinity();
        }else if(connectionStatus.getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED.getValue()){
            // On reconnect the tip first reads as connected and is hidden 500 ms later, so the
            // change is briefly visible.
            txtTip.setText("已连接");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lytTip.setVisibility(View.GONE);
                }
            }, 500);
        }
    }

    private void initView(){
        lytTip = (LinearLayout) findViewById(R.id.lyt_tip);
        txtTip = (TextView) findViewById(R.id.txt_tip);

        txtTitle = (TextView) findViewById(R.id.txt_title);

        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        imgGroup = (ImageView) findViewById(R.id.img_group);
        imgGroup.setOnClickListener(this);
        imgPrivate = (ImageView) findViewById(R.id.img_private);
        imgPrivate.setOnClickListener(this);
    }

    private void initData(Intent intent){
        // The title and targetId come from URI query parameters; getData() must be non-null, which
        // holds for the RongIM conversation URIs this screen is started with.
        String targetTitle = intent.getData().getQueryParameter("title");
        if(targetTitle != null && targetTitle.startsWith("[formcontact]")){
            isFromContact = true;
            // The prefix "[formcontact]" is 13 characters, so for example "[formcontact]Sales"
            // becomes "Sales".
            targetTitle = targetTitle.substring(13);
        }
        this.targetTitle = targetTitle;
        this.targetId = intent.getData().getQueryParameter("targetId");

        // The type is chosen by searching the whole URI string, discussion first, then group,
        // otherwise private; group-like conversations show the group icon and private ones show
        // the person icon.
        if(intent.getData().toString().contains("discussion")){
            this.conversationType = Conversation.ConversationType.DISCUSSION;
            imgGroup.setVisibility(View.VISIBLE);
            imgPrivate.setVisibility(View.GONE);
        }else if(intent.getData().toString().contains("group")){
            this.conversationType = Conversation.ConversationType.GROUP;
            imgGroup.setVisibility(View.VISIBLE);
            imgPrivate.setVisibility(View.GONE);
        }else{
            this.conversationType = Conversation.ConversationType.PRIVATE;
            imgGroup.setVisibility(View.GONE);
            imgPrivate.setVisibility(View.VISIBLE);
        }

        txtTitle.setText(targetTitle);

        // 有标题时将该会话存入联系人表
        if(!StringUtils.isEmpty(targetId) && !StringUtils.isEmpty(targetTitle)){
            // Any conversation that arrives with both an id and a title is written to the contact
            // table, so later openings without a title can find the name locally.
            ContactDataBaseUtils.replace(targetId, targetTitle, "");
        }

        if(StringUtils.isEmpty(targetTitle)){
            getAndSetTitle(targetId);
        }

        // The relaunched copy carries HAS_RESTART, so the extension module swap and its restart
        // happen once and do not loop.
        if(!intent.getBooleanExtra("HAS_RESTART", false)){
            initExtensionModule();
        }

        if(conversationType.getValue() == Conversation.ConversationType.DISCUSSION.getValue()){
            // The discussion object is fetched only for the member list the mention picker needs;
            // on error it stays null.
            RongIM.getInstance().getDiscussion(targetId, new RongIMClient.ResultCallback<Discussion>() {
                @Override
                public void onSuccess(Discussion discussiont) {
                    ConversationActivity.this.discussion = discussiont;
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
        setATListener();
    }

    private void getAndSetTitle(final String targetId){
        // Looks up the name in the local contact table first; only when that has no name does it
        // query by type: the colleague service for private chats, the IM group service for groups,
        // and the RongIM discussion for discussions. Failures leave the title empty.
        final ConversationInfo conversationInfo = ContactDataBaseUtils.getUserInfoByIdFromIM(targetId);
        if(conversationInfo != null && !StringUtils.isEmpty(conversationInfo.getTargetName())){
            txtTitle.setText(conversationInfo.getTargetName());
            targetTitle = conversationInfo.getTargetName();
        }else{
            if(conversationType.getValue() == Conversation.ConversationType.PRIVATE.getValue()){
                ContactUtils.getPersonInfor(targetId, new ContactUtils.SuccessCallBack() {
                    @Override
                    public void success(ColleagueDetailBean colleagueDetailBean) {
                        // Both the visible title and targetTitle are set, so typing notices later
                        // restore the fetched name rather than an empty one.
                        txtTitle.setText(colleagueDetailBean.getEmpName());
                        targetTitle = colleagueDetailBean.getEmpName();
                    }
                });
            }else if(conversationType.getValue() == Conversation.ConversationType.GROUP.getValue()){
                im.findGroupById(targetId, new OkHttpClientManager.ResultCallback<GroupInfo>() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(GroupInfo groupInfo) {
                        if(groupInfo != null && !StringUtils.isEmpty(groupInfo.getGroupName())){
                            txtTitle.setText(groupInfo.getGroupName());
                            targetTitle = groupInfo.getGroupName();
                        }
                    }
                });
            }else if(conversationType.getValue() == Conversation.ConversationType.DISCUSSION.getValue()){
                RongIM.getInstance().getDiscussion(targetId, new RongIMClient.ResultCallback<Discussion>() {
                    @Override
                    public void onSuccess(Discussion discussiont) {
                        if(discussiont != null && !StringUtils.isEmpty(discussiont.getName())){
                            txtTitle.setText(discussiont.getName());
                            targetTitle = discussiont.getName();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        }
    }

    private void initExtensionModule() {
        String userId = SharedPreferenceUtils.getSavedUserAcount();
        if (userId != null) {
            userId.equals(this.targetId);
        }
        // Finds the first registered module that is a DefaultExtensionModule but not already a
        // HandExtenModule; once the replacement is registered this search finds nothing, so no
        // further restart is triggered.
        IExtensionModule defaultModule = null;
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        for (IExtensionModule module : moduleList) {
            if (module instanceof DefaultExtensionModule && !(module instanceof HandExtenModule)) {
                defaultModule = module;
                break;
            }
        }
        // 替换为自定义扩展模块后重启当前页面
        if (defaultModule != null) {
            defaultModule.getPluginModules(conversationType);
            // The default module is removed before the custom one is added, and the activity is
            // restarted so the conversation screen is rebuilt with the new registration.
            RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
            RongExtensionManager.getInstance().registerExtensionModule(new HandExtenModule());
            reStartActivity();
        }

    }

    private void reStartActivity() {
        NEED_RESTART = true;
        // The current intent is reused so the relaunch gets the same URI; it is started from
        // onDestroy after finish, not here.
        intent = getIntent();
        intent.putExtra("HAS_RESTART", true);
        // No animation, so the finish-and-relaunch looks like one continuous screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_private:
                // The request codes 3, 2 and 4 for private, discussion and group info are the
                // values onActivityResult checks.
                Intent intent1 = new Intent(this, PrivateInfoActivity.class);
                intent1.putExtra("targetId", targetId);
                startActivityForResult(intent1, 3);
                break;
            case R.id.img_group:
                // Both discussions and groups show this icon, so the type decides whether the
                // discussion info screen or the group info screen opens.
                if(Conversation.ConversationType.DISCUSSION.getName().equals(conversationType.getName())) {
                    Intent intent2 = new Intent(this, DiscussionInfoActivity.class);
                    intent2.putExtra("targetId", targetId);
                    startActivityForResult(intent2, 2);
                }else{
                    GroupInfo groupInfo = new GroupInfo();
                    groupInfo.setGroupId(targetId);
                    groupInfo.setGroupName(targetTitle);

                    Intent intent2 = new Intent(this, GroupInfoActivity.class);
                    intent2.putExtra("GROUP_INFO", groupInfo);
                    startActivityForResult(intent2, 4);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Screens opened from a contact return to MainActivity instead of the caller, which may
        // not be the conversation list.
        if(isFromContact){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy");
        super.onDestroy();
        // Listeners are cleared because the SDK keeps static references to them and would
        // otherwise keep calling into this finished activity.
        RongIM.setConnectionStatusListener(null);
        RongIMClient.setTypingStatusListener(null);
        im.setIMListener(null);

        // A pending self-restart takes precedence over a pending conversation; the pending id and
        // title are cleared after use so they start only once.
        if(NEED_RESTART && intent != null){
            startActivity(intent);
        }else if(discussionId != null && title != null){
            RongIM.getInstance().startConversation(this, Conversation.ConversationType.DISCUSSION, discussionId, title);
            discussionId = null;
            title = null;
        }else if(groupId != null && groupTitle != null){
            RongIM.getInstance().startConversation(this, Conversation.ConversationType.GROUP, groupId, groupTitle);
            groupId = null;
            groupTitle = null;
        }
        RongMentionManager.getInstance().setMentionedInputListener(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Discussion info returns 3 with a new name, which updates both the title and targetTitle,
        // or returns 4 to close the conversation.
        if(requestCode == 2 && resultCode == 3){
            String title = data.getStringExtra("title");
            txtTitle.setText(title);
            targetTitle = title;
        }else if(requestCode == 2 && resultCode == 4){
            finish();
        }else if(requestCode == 3 && resultCode == 2){
            if(data.hasExtra("discussionId")){
                this.discussionId = data.getStringExtra("discussionId");
                this.title = data.getStringExtra("title");
                finish();
                overridePendingTransition(0, 0);
            }else if(data.hasExtra("groupId")){
                this.groupId = data.getStringExtra("groupId");
                this.groupTitle = data.getStringExtra("groupTitle");
                finish();
                overridePendingTransition(0, 0);
            }
        }else if(requestCode == 4 && resultCode == 5){
            // Group info returns 5 after a rename; the name is applied only when the result
            // carries a groupName extra.
            if(data != null && data.hasExtra("groupName")){
                String groupName = data.getStringExtra("groupName");
                txtTitle.setText(groupName);
                targetTitle = groupName;
            }
        }else if(requestCode == 4 && resultCode == GroupInfoActivity.RESULT_QUIT_DISMISS_GROUP){
            onBackPressed();
            overridePendingTransition(0, 0);
        }
    }
}
