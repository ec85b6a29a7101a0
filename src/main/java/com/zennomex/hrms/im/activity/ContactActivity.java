/*
 * Runs the contact picker used to start or extend a discussion or group chat. Fragments are
 * stacked in flt_content: the home list is the base, and the department list, search and
 * selected-people preview are added over it with hide/add, each on the back stack.
 * ContactActivityPresenter owns the selection state. The fragments reach it through this
 * activity's IContactActivity methods, and the presenter calls back here to show dialogs,
 * progress, loading and error states, or to leave for a conversation. A RongIM connection listener
 * sends the user to login when the account is signed in elsewhere, and a static field tracks which
 * instance's listener is installed.
 */
package com.zennomex.hrms.im.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennomex.hrms.R;
import com.zennomex.hrms.activity.LoginActivity;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.im.fragment.ConPreviewFragment;
import com.zennomex.hrms.im.fragment.ContactHomeFragment;
import com.zennomex.hrms.im.fragment.ContactListFragment;
import com.zennomex.hrms.im.fragment.ContactSearchFragment;
import com.zennomex.hrms.im.model.DeptInfo;
import com.zennomex.hrms.im.model.GroupInfo;
import com.zennomex.hrms.im.model.OrgStruct;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.im.presenter.ContactActivityPresenter;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.TipDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class ContactActivity extends BaseSwipeActivity implements View.OnClickListener, IContactActivity {

    private RelativeLayout rltBar, rltSearch, rltError, rltLoad;
    private TextView txtSelectedNum, txtError;
    private ImageView imgError;

    /**
     * Intent extra key for the picker mode; when the extra is absent, onCreate falls back to
     * MODE_CREATE.
     */
    public static final String ACTION_MODE = "mode";

    /**
     * The mode goes to the presenter. toDiscussion acts on MODE_CREATE and toGroup acts only on
     * MODE_GROUP_INVITE. MODE_GROUP_INVITE also makes onCreate take the target id and title from
     * the groupInfo extra.
     */
    public static final int MODE_CREATE = 1, MODE_INVITE = 2, MODE_GROUP_INVITE = 3, MODE_GROUP_CREATE = 4;

    private int mode;

    /**
     * Each navigation fragment is created on first use and reused afterwards; the callback and
     * arguments are set again every time it is shown.
     */
    private ContactHomeFragment fragmentContactHome;
    private ContactListFragment fragmentContactList;
    private ContactSearchFragment fragmentContactSearch;

    private ConPreviewFragment fragmentConPreview;

    private ContactActivityPresenter contactActivityPresenter;

    private ProgressDialog progressDialog;

    private View mStatusBarView;
    private LinearLayout.LayoutParams mStatusBarViewLp;

    /**
     * When true, a finished create or group invite returns result code 2 with the ids to the
     * caller instead of opening the conversation itself.
     */
    private boolean modePrivateCreate;

    private RongIMClient.ConnectionStatusListener statusListener;
    /**
     * Shared by all instances, so a closing instance only clears the listener if it is still its
     * own. For example, after the restart dialog the new instance registers its listener, and the
     * old instance's onDestroy then leaves it alone.
     */
    private static RongIMClient.ConnectionStatusListener activeStatusListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_im_contact);
        setStatusBar(false);
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        // Both branches apply the same toolbar_bg drawable; only the way it is loaded differs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !DeviceUtil.isMiui() &&
                !DeviceUtil.isFlyme()) {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        // The spacer view is exactly as tall as the device status bar, filling the area left by
        // the translucent status bar set above.
        mStatusBarViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(mStatusBarViewLp);
        // Views, click handlers and the home fragment are set up before the presenter exists, so
        // callbacks from initData find the fields assigned.
        initView();
        initEvent();
        setDefaultFragment();
        mode = getIntent().getIntExtra(ACTION_MODE, MODE_CREATE);
        modePrivateCreate = getIntent().getBooleanExtra("MODE_PRIVATE_CREATE", false);
        ArrayList<StaffInfo> baseStaffs = getIntent().getParcelableArrayListExtra("baseStaffs");
        String targetId = getIntent().getStringExtra("targetId");
        String title = getIntent().getStringExtra("title");
        // 群组邀请时以群信息中的id和名称为准
        GroupInfo groupInfo = getIntent().getParcelableExtra("groupInfo");
        // In group-invite mode the groupInfo extra is required; without it getGroupId throws a
        // NullPointerException here.
        if (mode == MODE_GROUP_INVITE) {
            targetId = groupInfo.getGroupId();
            title = groupInfo.getGroupName();
        }
        // baseStaffs, targetId and title are passed as read and may be null when the extras are
        // missing.
        contactActivityPresenter = new ContactActivityPresenter(mode, this, baseStaffs, targetId, title);
        contactActivityPresenter.initData();
        setStatusListener();
        // Checks the status once right away, so a kick that happened before the listener was
        // registered is still handled.
        onChangedStatus(RongIM.getInstance().getCurrentConnectionStatus());
    }

    private void setStatusListener() {
        //应用级别监听连接状态变化
        statusListener = new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(final ConnectionStatus connectionStatus) {
                // onChangedStatus shows a Toast and starts an activity, so it is posted to the UI
                // thread rather than run on the listener's calling thread.
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onChangedStatus(connectionStatus);
                    }
                });
            }
        };
        // Recorded before registration so onPause and onDestroy can tell whether RongIM still
        // holds this instance's listener.
        activeStatusListener = statusListener;
        RongIM.setConnectionStatusListener(statusListener);
    }

    /**
     * Only KICKED_OFFLINE_BY_OTHER_CLIENT is acted on; every other status is ignored.
     * finishAffinity closes this activity and the ones below it in the task, so login is left as
     * the visible screen.
     */
    private void onChangedStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        //异地登陆
        if (status.getValue() == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT.getValue()) {
            Toast.makeText(this, "您的账号在别处登录，请重新登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginActivity.class));
            finishAffinity();
        }
    }

    /**
     * Uses replace without a back stack entry, so the home fragment is the base layer; pressing
     * back on it finishes the activity.
     */
    private void setDefaultFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        fragmentContactHome = new ContactHomeFragment();
        fragmentContactHome.setOnClickListener(this);
        transaction.replace(R.id.flt_content, fragmentContactHome);
        transaction.commit();
    }

    private void initView() {
        rltBar = (RelativeLayout) findViewById(R.id.rlt_bar);
        rltSearch = (RelativeLayout) findViewById(R.id.rlt_search);
        txtSelectedNum = (TextView) findViewById(R.id.txt_selected_num);
        rltError = (RelativeLayout) findViewById(R.id.rlt_error);
        imgError = (ImageView) findViewById(R.id.img_error);
        txtError = (TextView) findViewById(R.id.txt_error);
        rltLoad = (RelativeLayout) findViewById(R.id.rlt_load);
    }

    private void initEvent() {
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.edtSearch).setOnClickListener(this);
        findViewById(R.id.txt_ok).setOnClickListener(this);
        findViewById(R.id.txt_selected_num).setOnClickListener(this);
        findViewById(R.id.txt_has_selected).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.edtSearch:
                toContactSearchFrag();
                break;
            case R.id.txt_ok:
                // The presenter decides what the user sees next, for example through showTipDialog
                // with isCreate set.
                contactActivityPresenter.preCreateTip();
                break;
            case R.id.txt_selected_num:
            case R.id.txt_has_selected:
                toConPreviewFrag();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the preview is already on top or the selected count is zero or less; for
     * example, tapping the count with nothing selected leaves the screen unchanged.
     */
    public void toConPreviewFrag() {
        //当前不是预览界面且已有选中人员时才进入预览界面
        if (getCurrentFragment() instanceof ConPreviewFragment || contactActivityPresenter.getSelectedNum() <= 0) {
            return;
        }
        // The search bar is hidden for the preview, and onBackPressed shows it again.
        rltSearch.setVisibility(View.GONE);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (fragmentConPreview == null) {
            fragmentConPreview = new ConPreviewFragment();
        }
        fragmentConPreview.setContactActivityCallBack(this);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("checkList", contactActivityPresenter.getCheckList());
        fragmentConPreview.setArguments(bundle);
        // hide rather than replace keeps the previous fragment and its scroll and check state
        // alive, so popping the back stack simply shows it again.
        transaction.hide(getCurrentFragment());
        transaction.add(R.id.flt_content, fragmentConPreview);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void toContactSearchFrag() {
        // Both bars are hidden while searching, and onBackPressed restores them.
        rltBar.setVisibility(View.GONE);
        rltSearch.setVisibility(View.GONE);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (fragmentContactSearch == null) {
            fragmentContactSearch = new ContactSearchFragment();
        }
        fragmentContactSearch.setContactActivityCallBack(this);
        transaction.hide(getCurrentFragment());
        transaction.add(R.id.flt_content, fragmentContactSearch);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * These selection methods only delegate. All checked staff and department state lives in the
     * presenter, so every fragment sees the same selection.
     */
    @Override
    public void setStaffCheck(StaffInfo staffInfo) {
        contactActivityPresenter.setStaffCheck(staffInfo);
    }

    @Override
    public void setStaffUnCheck(String id) {
        contactActivityPresenter.setStaffUnCheck(id);
    }

    @Override
    public void setDeptCheck(DeptInfo deptInfo) {
        contactActivityPresenter.setDeptCheck(deptInfo);
    }

    @Override
    public void setDeptUnCheck(String id) {
        contactActivityPresenter.setDeptUnCheck(id);
    }

    @Override
    public boolean isStaffChecked(String staffId) {
        return contactActivityPresenter.isStaffChecked(staffId);
    }

    @Override
    public boolean isDeptChecked(String id) {
        return contactActivityPresenter.isDeptChecked(id);
    }

    @Override
    public void checkAll(ArrayList<OrgStruct> list) {
        contactActivityPresenter.checkAll(list);
    }

    @Override
    public void unCheckAll(ArrayList<OrgStruct> list) {
        contactActivityPresenter.unCheckAll(list);
    }

    @Override
    public boolean isBaseStaff(String staffId) {
        return contactActivityPresenter.isBaseStaff(staffId);
    }

    @Override
    public void updateStaffNum(String num) {
        // The text is used exactly as the presenter formats it.
        txtSelectedNum.setText(num);
    }

    @Override
    public boolean isAllChecked(ArrayList<OrgStruct> orgList) {
        return contactActivityPresenter.isAllChecked(orgList);
    }

    @Override
    public void toContactListFrag(String deptId) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (fragmentContactList == null) {
            fragmentContactList = new ContactListFragment();
        }
        fragmentContactList.setContactActivityCallBack(this);
        Bundle bundle = new Bundle();
        bundle.putString("DEPTID", deptId);
        fragmentContactList.setArguments(bundle);
        transaction.hide(getCurrentFragment());
        transaction.add(R.id.flt_content, fragmentContactList);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void showProgressDialog(boolean show) {
        // The first show creates the dialog and later shows reuse it. Hiding only dismisses an
        // existing dialog, so a hide before any show does nothing.
        if (progressDialog == null && show) {
            progressDialog = ProgressDialog.show(this, null, "处理中...");
        } else if (show) {
            progressDialog.show();
        } else if (!show && progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void toDiscussion(String discussionId, String title, int mode) {
        // MODE_CREATE opens the discussion, or in private-create mode returns result code 2 with
        // discussionId and title. Any other mode returns result code 1, the value of MODE_CREATE,
        // with no data.
        if (mode == MODE_CREATE) {
            if (!modePrivateCreate) {
                RongIM.getInstance().startConversation(this, Conversation.ConversationType.DISCUSSION, discussionId, title);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("discussionId", discussionId);
                intent.putExtra("title", title);
                setResult(2, intent);
                finish();
                // Called after finish, this turns off the exit animation so the return to the
                // caller is instant.
                overridePendingTransition(0, 0);
            }
        } else {
            setResult(MODE_CREATE);
            finish();
        }
    }

    @Override
    public void toGroup(String groupId, String groupTitle, int mode) {
        // For any mode other than MODE_GROUP_INVITE this does nothing, and the activity stays
        // open.
        if (mode == MODE_GROUP_INVITE) {
            if (!modePrivateCreate) {
                RongIM.getInstance().startConversation(this, Conversation.ConversationType.GROUP, groupId, "[formcontact]" + groupTitle);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupTitle", groupTitle);
                setResult(2, intent);
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void showTipDialog(String content, final boolean isCreate) {
        new TipDialog.Builder(ContactActivity.this)
                .setContent(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isCreate) {
                            contactActivityPresenter.createOrInviteToDiscussion();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void showErrorGroupDialog(String content, final String targetId, final String title, final int mode) {
        new TipDialog.Builder(ContactActivity.this)
                .setContent(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toGroup(targetId, title, mode);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void showRestartDialog(String content) {
        new TipDialog.Builder(ContactActivity.this)
                .setContent(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //用原来的Intent重启这个界面
                        startActivity(getIntent());
                        finish();
                        overridePendingTransition(0, 0);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void setLoad(boolean turnToLoad) {
        if (!turnToLoad) {
            rltLoad.setVisibility(View.GONE);
        } else {
            rltLoad.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setError(NetErrorType type) {
        if (type == NetErrorType.NOPERMISSION) {
            rltError.setVisibility(View.VISIBLE);
            imgError.setImageResource(R.drawable.no_data);
            txtError.setText("您没有权限查看联系人");
        } else {
            rltError.setVisibility(View.VISIBLE);
            imgError.setImageResource(R.drawable.no_data);
            txtError.setText("");
        }
    }

    /**
     * With the hide/add pattern, the fragment most recently added to flt_content is the visible
     * one, and that is what is returned here.
     */
    private Fragment getCurrentFragment() {
        return getFragmentManager().findFragmentById(R.id.flt_content);
    }

    @Override
    public void onBackPressed() {
        // The bars are restored before the back stack is popped, for example when leaving search,
        // so they are already visible when the previous fragment reappears.
        if (rltSearch.getVisibility() != View.VISIBLE || rltBar.getVisibility() != View.VISIBLE) {
            rltSearch.setVisibility(View.VISIBLE);
            rltBar.setVisibility(View.VISIBLE);
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // A finishing screen gives the listener up here, before the screen it opens (a chat or a
        // new instance) sets its own, so onDestroy leaves that one in place.
        if (isFinishing() && activeStatusListener == statusListener) {
            RongIM.setConnectionStatusListener(null);
            activeStatusListener = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the app-level listener set in setStatusListener so it no longer calls into this
        // activity after it is destroyed, unless a newer instance has already replaced it.
        if (activeStatusListener == statusListener) {
            RongIM.setConnectionStatusListener(null);
            activeStatusListener = null;
        }
        super.onDestroy();
    }
}
