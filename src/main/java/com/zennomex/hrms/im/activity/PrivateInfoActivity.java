/*
 * Shows the other person in a one-to-one chat, identified by the "targetId" extra, and offers
 * three actions: tap the avatar to open their colleague profile, start a new group with them
 * through ContactActivity, or wipe the chat history after a confirmation. initData reads the
 * person from the local contact database. If no record is found, the avatar and name are left
 * unset, and the add button does nothing because staffInfo stays null. A result code 2 from the
 * group-creation screen is passed to this screen's caller, and this screen closes.
 */
package com.zennomex.hrms.im.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennomex.hrms.R;
import com.zennomex.hrms.activity.ColleagueDetailActivity;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.database.ContactDataBaseUtils;
import com.zennomex.hrms.im.model.ConversationInfo;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.ImageLoadUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.TipDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class PrivateInfoActivity extends BaseSwipeActivity implements View.OnClickListener{

    private ImageView imgBack;
    private ImageView imgAvatar;
    private TextView txtName;
    private ImageView imgAddMember;

    private String targetId;

    /**
     * Built only when the contact lookup succeeds; it becomes the starting member of a new group.
     */
    private StaffInfo staffInfo;

    private View mStatusBarView;
    private LinearLayout.LayoutParams mStatusBarViewLp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_im_private_info);
        setStatusBar(false);
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !(DeviceUtil.isMiui() || DeviceUtil.isFlyme())) {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        mStatusBarViewLp = new LinearLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(mStatusBarViewLp);

        // readIntent must run before initData, because the database lookup uses targetId.
        readIntent();
        initView();
        initData();
    }

    private void readIntent() {
        targetId = getIntent().getStringExtra("targetId");
    }

    private void initView() {
        imgAvatar = (ImageView) findViewById(R.id.img_avatar);
        txtName = (TextView) findViewById(R.id.txt_name);

        imgAddMember = (ImageView) findViewById(R.id.img_add);
        imgAddMember.setOnClickListener(this);

        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);

        findViewById(R.id.rlt_clear_message).setOnClickListener(this);
    }

    private void initData() {
        // A null result means the local contact database has no record for targetId.
        final ConversationInfo conversationInfo = ContactDataBaseUtils.getUserInfoById(targetId);
        if (conversationInfo != null) {
            ImageLoadUtils.loadImage(conversationInfo.getTargetUrl(), imgAvatar, R.drawable.man_portrait);
            imgAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PrivateInfoActivity.this, ColleagueDetailActivity.class);
                    intent.putExtra("user_id", conversationInfo.getTargetId());
                    startActivity(intent);
                }
            });
            txtName.setText(conversationInfo.getTargetName());

            staffInfo = new StaffInfo();
            // The id comes from the intent's targetId, not from the database record.
            staffInfo.setUserIdOrAccount(targetId);
            staffInfo.setAvatar(conversationInfo.getTargetUrl());
            staffInfo.setUserName(conversationInfo.getTargetName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_add:
                if(staffInfo != null) {
                    Intent intent = new Intent(this, ContactActivity.class);
                    ArrayList<StaffInfo> staffs = new ArrayList<>();
                    staffs.add(staffInfo);
                    // Opens ContactActivity in create mode with this person already selected.
                    // Request code 1 is the code onActivityResult waits for.
                    intent.putExtra("mode", ContactActivity.MODE_CREATE);
                    intent.putExtra("baseStaffs", staffs);
                    intent.putExtra("MODE_PRIVATE_CREATE", true);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.rlt_clear_message:
                showClearDialog();
                break;
        }
    }

    /**
     * Cancel only closes the dialog; the confirm button clears the history and then closes it.
     */
    private void showClearDialog() {
        new TipDialog.Builder(this)
                .setContent("确定删除聊天记录吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("清空", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        clearHistoryMessage();
                        dialog.dismiss();
                    }
                })
                .create().show();
    }


    /**
     * 清除聊天历史记录(清除该会话的所有聊天记录)
     */
    public void clearHistoryMessage() {

        // Deletes every PRIVATE-conversation message with targetId. A toast appears only when the
        // callback reports true; a false result or an error shows nothing.
        RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean bool) {
                if (bool) {
                    Toast.makeText(getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the group-creation result up with code 2 and closes without a transition.
        if (requestCode == 1 && resultCode == 2) {
            setResult(2, data);
            finish();
            overridePendingTransition(0,0);
        }
    }
}
