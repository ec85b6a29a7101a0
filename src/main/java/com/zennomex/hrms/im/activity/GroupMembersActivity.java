/*
 * Lists a group's members handed over in the intent, either as a grid for browsing or as a list
 * with a delete button, and opens a colleague's detail page on tap. readIntent supplies the member
 * list, mode and group, which seed GroupMembersPresenter; selection, search filtering and deletion
 * live in the presenter, and results come back through the IGroupMembersActivity callbacks. Both
 * adapters wrap the same staffInfos list, which updateDataSet refills in place. In delete mode,
 * leaving the screen returns the presenter's deleted staff to the caller with RESULT_OK.
 */
package com.zennomex.hrms.im.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zennomex.hrms.R;
import com.zennomex.hrms.activity.ColleagueDetailActivity;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.im.adapter.GroupMembersInfoAdapter;
import com.zennomex.hrms.im.adapter.GroupMembersListAdapter;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.im.presenter.GroupMembersPresenter;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;

import io.rong.imlib.model.Group;

import java.util.ArrayList;

/**
 * @description 群成员
 */
public class GroupMembersActivity extends BaseSwipeActivity implements IGroupMembersActivity, View.OnClickListener,
        AdapterView.OnItemClickListener {

    private static final String TAG = "GroupMembersActivity";
    /**
     * Intent keys callers use to launch this screen; the TYPE extra takes TYPE_SEARCH or
     * TYPE_DELETE.
     */
    public static final String INTENT_STAFF_INFO = "STAFF_INFO";
    public static final String TYPE = "TYPE";
    /**
     * 此界面用于查看群成员
     */
    public static final int TYPE_SEARCH = 0;

    /**
     * 此界面用于删除群成员
     */
    public static final int TYPE_DELETE = 1;

    /**
     * 删除的成员
     */
    public static final String INTENT_RESULT_DELETED_STAFF = "RESULT_DELETED_STAFF";

    /**
     * 群组
     */
    public static final String INTENT_GROUP = "INTENT_GROUP";

    /**
     * Backing list for both adapters and handed to the presenter; updateDataSet changes its
     * contents but never reassigns it.
     */
    private ArrayList<StaffInfo> staffInfos;
    private EditText edtSearch;
    private ListView lsvInfos;
    private GridView gvMembers;
    private GroupMembersInfoAdapter gvAdapter;
    private GroupMembersListAdapter lstAdapter;
    private TextView txtDelete;

    private int type = TYPE_SEARCH;

    private GroupMembersPresenter groupMembersPresenter;

    private Group group;
    private View mStatusBarView;
    private LinearLayout.LayoutParams mStatusBarViewLp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_im_groupinfo_list);
        setStatusBar(false);
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        if (Build.VERSION.SDK_INT < 23 && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        mStatusBarViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(mStatusBarViewLp);
        // readIntent must come before the presenter is built, since the presenter takes the list,
        // mode and group it reads.
        readIntent();

        groupMembersPresenter = new GroupMembersPresenter(staffInfos, this, type, group);

        initView();
        setAdapter();
        initEvent();
    }

    private void readIntent() {
        staffInfos = getIntent().getParcelableArrayListExtra(INTENT_STAFF_INFO);
        // Falls back to TYPE_SEARCH when the extra is absent.
        type = getIntent().getIntExtra(TYPE, TYPE_SEARCH);
        group = getIntent().getParcelableExtra(INTENT_GROUP);
    }

    private void initView() {
        lsvInfos = (ListView) findViewById(R.id.lsv_infos);
        gvMembers = (GridView) findViewById(R.id.grv_group_info);
        edtSearch = (EditText) findViewById(R.id.edt_search);
        txtDelete = (TextView) findViewById(R.id.txt_delete);

        // A type other than the two constants leaves the layout's own visibility settings
        // untouched.
        if (type == TYPE_DELETE) {
            lsvInfos.setVisibility(View.VISIBLE);
            gvMembers.setVisibility(View.GONE);
            txtDelete.setVisibility(View.VISIBLE);
        } else if (type == TYPE_SEARCH) {
            lsvInfos.setVisibility(View.GONE);
            gvMembers.setVisibility(View.VISIBLE);
            txtDelete.setVisibility(View.GONE);
        }
    }

    private void setAdapter() {
        // Only the list adapter gets this activity as its callback; the grid adapter gets null.
        lstAdapter = new GroupMembersListAdapter(this, staffInfos, this);
        lsvInfos.setAdapter(lstAdapter);

        gvAdapter = new GroupMembersInfoAdapter(this, staffInfos, null);
        gvMembers.setAdapter(gvAdapter);
    }

    private void initEvent() {
        lsvInfos.setOnItemClickListener(this);
        gvMembers.setOnItemClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        txtDelete.setOnClickListener(this);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text filters through the presenter, and an empty box asks it to reset;
                // for example deleting the last character of "a" triggers reset.
                String key = edtSearch.getText().toString();
                if (key.length() > 0) {
                    groupMembersPresenter.search(key);
                } else {
                    groupMembersPresenter.reset();
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back: {
                onBackPressed();
                break;
            }
            case R.id.txt_delete: {
                deleteMembers();
                break;
            }
        }
    }

    private void deleteMembers() {
        // With nothing selected only a toast is shown; otherwise a progress dialog opens before
        // delete, and it is closed only when updateDataSet runs.
        if (groupMembersPresenter.hasSelected()) {
            dialog(true, "删除中，请稍后...");
            groupMembersPresenter.delete();
        } else {
            Toast.makeText(this, "请选择成员进行删除", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void toggleCheck(StaffInfo staffInfo) {
        // Selection state lives in the presenter; these callbacks only forward to it.
        groupMembersPresenter.toggleCheck(staffInfo);
    }

    @Override
    public void search(String key) {
        groupMembersPresenter.search(key);
    }

    @Override
    public void updateDataSet(ArrayList<StaffInfo> staffInfos) {
        dialog(false, null);
        // Clears and refills the shared list rather than replacing it, so both adapters, which
        // hold this list, see the new contents.
        this.staffInfos.clear();
        this.staffInfos.addAll(staffInfos);

        lstAdapter.notifyDataSetChanged();
        gvAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isChecked(StaffInfo staffInfo) {
        return groupMembersPresenter.isChecked(staffInfo);
    }

    @Override
    public boolean isCurrentUser(String account) {
        return groupMembersPresenter.isCurrentUser(account);
    }

    @Override
    public void updateDeleteNum(int delete) {
        // For example delete = 2 shows "删除(2)".
        txtDelete.setText("删除(" + delete + ")");
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity; in search mode no
        // result is set.
        if (TYPE_DELETE == type) {
            Intent intent = new Intent();
            intent.putExtra(INTENT_RESULT_DELETED_STAFF, groupMembersPresenter.getDeletedStaff());
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shared by list and grid: position indexes staffInfos, which both adapters display, and
        // the id passed on is getUserIdOrAccount.
        Intent intent = new Intent(this, ColleagueDetailActivity.class);
        intent.putExtra("user_id", staffInfos.get(position).getUserIdOrAccount());
        startActivity(intent);
    }

    private ProgressDialog progressDialog;

    /**
     * true opens a new ProgressDialog with msg; false dismisses the current one if it is showing
     * and drops the reference, so a later false does nothing.
     */
    private void dialog(boolean b, String msg) {
        if (b) {
            progressDialog = ProgressDialog.show(this, "", msg);
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }
}
