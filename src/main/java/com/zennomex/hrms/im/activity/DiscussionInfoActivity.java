/*
 * Shows the settings of one discussion chat named by the targetId extra: a member grid, its name,
 * a no-disturb switch, clearing the history and leaving. A DiscussionInfoPresenter built with that
 * id holds the data, and this activity reads from it. The activity implements
 * IDiscussionInfoActivity, whose methods set the switch, the name and the member grid. Views and
 * the adapter are set up before the presenter is created, and listeners are attached after
 * initData. Child screens start with request codes 2, 3 and 4, and onActivityResult matches their
 * results.
 */
package com.zennomex.hrms.im.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.zennomex.hrms.R;
import com.zennomex.hrms.activity.ColleagueDetailActivity;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.im.adapter.DiscussionInfoAdapter;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.im.presenter.DiscussionInfoPresenter;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.NoScrollGridView;
import com.zennomex.hrms.view.TipDialog;

import java.util.ArrayList;

public class DiscussionInfoActivity extends BaseSwipeActivity implements View.OnClickListener,
        IDiscussionInfoActivity, AdapterView.OnItemClickListener {

    private NoScrollGridView gridView;
    private DiscussionInfoAdapter adapter;
    /**
     * The list given to the adapter. updateDataSet clears and refills this same object and never
     * reassigns the field, capping it at 25 entries, while the presenter keeps the full list.
     */
    private ArrayList<StaffInfo> staffInfos = new ArrayList<>();
    private TextView txtTitle;
    private Switch switchNoDisturb;
    private TextView txtDisscussionName;
    private TextView txtAll;

    private DiscussionInfoPresenter discussionInfoPresenter;
    private View mStatusBarView;
    private LinearLayout.LayoutParams mStatusBarViewLp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_im_discussion_info);
        setStatusBar(false);

        mStatusBarView = findViewById(R.id.id_statusbar_view);
        // Below Android M, except on MIUI and Flyme, the drawable is fetched through
        // Utils.getDrawable; otherwise it is set by resource id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !DeviceUtil.isMiui() && !DeviceUtil
                .isFlyme()) {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }

        mStatusBarViewLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.gettatusBarHeight(Utils.getContext()));

        mStatusBarView.setLayoutParams(mStatusBarViewLp);

        String targetId = getIntent().getStringExtra("targetId");
        initView();
        setAdapter();
        // initView and setAdapter have already run, so the grid, text views and adapter exist by
        // the time the presenter's initData runs.
        discussionInfoPresenter = new DiscussionInfoPresenter(this, targetId);
        discussionInfoPresenter.initData();
        // Listeners are attached after initData, so switch changes made up to this point do not
        // reach switchNoDisturb. Later setChecked calls that change the value do reach it, since
        // setChecked fires the attached checked-change listener.
        initEvent();
    }

    private void initView() {
        gridView = (NoScrollGridView) findViewById(R.id.grv_group_info);
        gridView.setOnItemClickListener(this);
        txtDisscussionName = (TextView) findViewById(R.id.txt_discussion_name);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        switchNoDisturb = (Switch) findViewById(R.id.switch_no_disturb);
        txtAll = (TextView) findViewById(R.id.txt_all);
    }

    @Override
    public void setNotficationSwitch(boolean noNotification) {
        switchNoDisturb.setChecked(noNotification);
    }

    private void setAdapter() {
        adapter = new DiscussionInfoAdapter(this, staffInfos, this);
        gridView.setAdapter(adapter);
    }

    private void initEvent() {
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.rlt_discussion_name).setOnClickListener(this);
        findViewById(R.id.btn_quit_discussion).setOnClickListener(this);
        findViewById(R.id.rlt_clear_message).setOnClickListener(this);
        switchNoDisturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                discussionInfoPresenter.switchNoDisturb(isChecked);
            }
        });
        txtAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.rlt_clear_message:
                showClearDialog();
                break;
            case R.id.rlt_discussion_name:
                // Opens the rename screen only when the presenter has both an id and a title.
                // Request code 2 pairs with result code 3 in onActivityResult, which copies back
                // the new title.
                if (discussionInfoPresenter.getTargetId() != null && discussionInfoPresenter
                        .getTitle() != null) {
                    Intent intent = new Intent(this, DiscussionNameActivity.class);
                    intent.putExtra("targetId", discussionInfoPresenter.getTargetId());
                    intent.putExtra("title", discussionInfoPresenter.getTitle());
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.txt_all:
                // Passes the presenter's full member list, not the trimmed grid list, in search
                // mode.
                if (discussionInfoPresenter.getStaffInfos
                        () != null && discussionInfoPresenter.getStaffInfos
                        ().size() > 0) {
                    Intent intent = new Intent(this, DiscussionListActivity.class);
                    intent.putParcelableArrayListExtra("staffInfos", discussionInfoPresenter
                            .getStaffInfos());
                    intent.putExtra("type", "search");
                    intent.putExtra("discussion", discussionInfoPresenter.getDiscussion());
                    startActivity(intent);
                }
                break;
            case R.id.btn_quit_discussion:
                discussionInfoPresenter.quitDiscussion();
                break;
        }
    }

    private void showClearDialog() {
        new TipDialog.Builder(this).setContent("确定删除讨论组的聊天记录吗？").setNegativeButton
                ("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("清空", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                discussionInfoPresenter.clearHistoryMessage();
                dialog.dismiss();
            }
        }).create().show();
    }

    @Override
    public void quit(boolean result) {
        if (result) {
            setResult(4);
            finish();
        } else
            Toast.makeText(this, "退出讨论组失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 3) {
            String name = data.getStringExtra("title");
            txtDisscussionName.setText(name);
        } else if (requestCode == 3 && resultCode == 1) {
            discussionInfoPresenter.initData();
        } else if (requestCode == 4 && resultCode == 1) {
            finish();
        }
    }

    @Override
    public void updateDataSet(ArrayList<StaffInfo> staffInfos) {
        txtTitle.setText(String.format("聊天信息（%d）", discussionInfoPresenter.getMemberSize()));
        this.staffInfos.clear();
        this.staffInfos.addAll(staffInfos);
        if (this.staffInfos.size() > 25) {
            txtAll.setVisibility(View.VISIBLE);
            // trim to 25 entries, keeping the last two items in place
            do {
                // Each pass removes the third-from-last entry. For 28 entries, index 25 goes (27
                // left), then 24 (26 left), then 23 (25 left), leaving entries 0 to 22 plus the
                // original last two.
                this.staffInfos.remove(this.staffInfos.size() - 3);
            } while (this.staffInfos.size() > 25);
        } else {
            txtAll.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setName(String name) {
        txtDisscussionName.setText(name);
    }

    @Override
    public boolean isCreator() {
        return discussionInfoPresenter.isCreator();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (staffInfos.get(position).getUserName().equals("-1")) {
            if (discussionInfoPresenter.isCreator()) {
                Intent intent = new Intent(this, DiscussionListActivity.class);
                intent.putParcelableArrayListExtra("staffInfos", discussionInfoPresenter
                        .getStaffInfos());
                intent.putExtra("type", "delete");
                intent.putExtra("discussion", discussionInfoPresenter.getDiscussion());
                startActivityForResult(intent, 3);
            }
        } else if (staffInfos.get(position).getUserName().equals("-2")) {
            Intent intent = new Intent(this, ContactActivity.class);
            intent.putExtra("mode", ContactActivity.MODE_INVITE);
            intent.putExtra("targetId", discussionInfoPresenter.getTargetId());
            intent.putExtra("title", discussionInfoPresenter.getTitle());
            intent.putParcelableArrayListExtra("baseStaffs", discussionInfoPresenter.getStaffInfos());
            startActivityForResult(intent, 4);
        } else {
            Intent intent = new Intent(this, ColleagueDetailActivity.class);
            intent.putExtra("user_id",
                    staffInfos.get(position).getUserIdOrAccount());
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("title", txtDisscussionName.getText().toString());
        setResult(3, intent);
        super.onBackPressed();
    }
}
