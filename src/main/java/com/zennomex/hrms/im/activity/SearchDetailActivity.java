/*
 * Lists the stored messages of one conversation that contain a search keyword, loaded through
 * RongIMClient.searchMessages into a list shared with the adapter. The conversation and keyword
 * arrive in the intent. onCreate reads them, builds the views, attaches the adapter and then
 * starts the search; the search comes last because its callback updates that adapter. Tapping a
 * row either opens the conversation or, when launched with isReSendMsg, asks for confirmation and
 * returns the target to the caller as result 2 with a StaffInfo or result 3 with a Conversation.
 */
package com.zennomex.hrms.im.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.im.adapter.SearchDetailAdapter;
import com.zennomex.hrms.im.model.ConversationInfo;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.TipDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * im模块 搜索详情
 */

public class SearchDetailActivity extends BaseSwipeActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ConversationInfo conversationInfo;
    private ListView lsvSearchDetail;
    private String keyword;
    /**
     * Shared with the adapter by reference. Search results are appended here and the adapter is
     * then notified, so this list must not be replaced.
     */
    private List<Message> data = new ArrayList<>();
    private SearchDetailAdapter adapter;
    private TextView txtTitle;
    private TextView txtCount;
    private ImageView imgBack;
    private Conversation.ConversationType conversationType;
    private View mStatusBarView;
    private LinearLayout.LayoutParams mStatusBarViewLp;

    /**
     * True only when the launcher set the isReSendMsg extra. It switches row taps from opening a
     * chat to returning a forward target.
     */
    private boolean isResendMsg = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_im_search_detail);
        setStatusBar(false);
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()){
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        }else{
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        mStatusBarViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(mStatusBarViewLp);
        readIntent();
        initView();
        setAdapter();
        initData();
    }

    private void initView() {
        lsvSearchDetail = (ListView)findViewById(R.id.lsv_search_detail);
        txtTitle = (TextView)findViewById(R.id.txt_title);
        txtCount = (TextView)findViewById(R.id.txt_count);
        imgBack = (ImageView)findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        lsvSearchDetail.setOnItemClickListener(this);
    }

    private void readIntent() {
        isResendMsg = getIntent().getBooleanExtra("isReSendMsg", false);
        conversationInfo = getIntent().getParcelableExtra("CONVERSATIONINFO");
        // Type code 2 maps to a discussion, 9 to a group, and every other code to a private chat.
        if (conversationInfo.getType() == 2) {
            conversationType = Conversation.ConversationType.DISCUSSION;
        } else if (conversationInfo.getType() == 9) {
            conversationType = Conversation.ConversationType.GROUP;
        } else {
            conversationType = Conversation.ConversationType.PRIVATE;
        }
        keyword = getIntent().getStringExtra("KEYWORD");
    }

    private void setAdapter() {
        adapter = new SearchDetailAdapter(SearchDetailActivity.this, data, conversationInfo, keyword);
        lsvSearchDetail.setAdapter(adapter);
    }

    private void initData() {
        txtTitle.setText(conversationInfo.getTargetName());
        // The count first shows the describe value from the intent and is rewritten with the real
        // result size when the search returns. For example, 5 matches for "会议" show
        // 共5条与"会议"相关的聊天记录.
        txtCount.setText(String.format("共%s条与\"%s\"相关的聊天记录", conversationInfo.getDescribe(), keyword));
        RongIMClient.getInstance().searchMessages(conversationType, conversationInfo.getTargetId(), keyword, 0, 0, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                data.addAll(messages);
                txtCount.setText(String.format("共%d条与\"%s\"相关的聊天记录", messages.size(), keyword));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On error the count falls back to the rows already in data, which is 0 on the
                // first load.
                txtCount.setText(String.format("共%d条与\"%s\"相关的聊天记录", data.size(), keyword));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only type codes 1, 2 and 9 react to a tap. Here code 1 is the private case, and any
        // other code does nothing.
        if (conversationInfo.getType() == 2) {
            if (isResendMsg) {//此时需要返回一个conversation对象
                Conversation conversation = new Conversation();
                conversation.setTargetId(conversationInfo.getTargetId());
                conversation.setConversationType(Conversation.ConversationType.DISCUSSION);
                conversation.setConversationTitle(conversationInfo.getTargetName());
                isReSendDialog(null, conversation);
            } else {
                RongIM.getInstance().startConversation(SearchDetailActivity.this, Conversation.ConversationType.DISCUSSION, conversationInfo.getTargetId(), conversationInfo.getTargetName());
            }
        } else if (conversationInfo.getType() == 1) {
            if (isResendMsg) {//此时需要返回一个staffInfo对象
                StaffInfo staffInfo = new StaffInfo();
                staffInfo.setUserIdOrAccount(conversationInfo.getTargetId());
                staffInfo.setUserName(conversationInfo.getTargetName());
                isReSendDialog(staffInfo, null);
            } else {
                RongIM.getInstance().startConversation(SearchDetailActivity.this, Conversation.ConversationType.PRIVATE, conversationInfo.getTargetId(), conversationInfo.getTargetName());
            }
        } else if (conversationInfo.getType() == 9) {
            if (isResendMsg) {//此时需要返回一个conversation对象
                Conversation conversation = new Conversation();
                conversation.setTargetId(conversationInfo.getTargetId());
                conversation.setConversationType(Conversation.ConversationType.GROUP);
                conversation.setConversationTitle(conversationInfo.getTargetName());
                isReSendDialog(null, conversation);
            } else {
                RongIM.getInstance().startConversation(SearchDetailActivity.this, Conversation.ConversationType.GROUP, conversationInfo.getTargetId(), conversationInfo.getTargetName());
            }
        }
    }

    /**
     * Argument order is staff first, conversation second, the reverse of the forward screen's
     * dialog. Confirm sets result 2 or 3 with the matching extra, then finishes with no transition
     * animation. If both are null, it finishes without setting a result, which the caller sees as
     * cancelled.
     */
    private void isReSendDialog(final StaffInfo staffInfo, final Conversation conversation) {
        new TipDialog.Builder(this).setContent("是否转发？").setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                if (staffInfo != null) {
                    intent.putExtra("staffInfo", staffInfo);
                    setResult(2, intent);
                } else if (conversation != null) {
                    intent.putExtra("conversation", conversation);
                    //点中了群组
                    setResult(3, intent);
                }
                finish();
                overridePendingTransition(0, 0);
                dialog.dismiss();
            }
        }).create().show();
    }
}
