/*
 * Shows the members of a discussion or group passed in by the caller, either as a checkable list
 * for deleting members or as a grid for browsing, with a search box that filters the same data.
 * The activity reads its data from the intent and hands it to DiscussionListPresenter. It then
 * acts as that presenter's view: search text, check toggles and the delete button go to the
 * presenter, which answers through updateDataSet and updateDeleteNum. Both adapters and the item
 * click handler work on the one staffInfos list, which is refilled in place. On leaving, group
 * mode reports the deleted positions in the result.
 */
package com.zennomex.hrms.im.activity;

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

import com.zennomex.hrms.R;
import com.zennomex.hrms.activity.ColleagueDetailActivity;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.im.adapter.DiscussionInfoAdapter;
import com.zennomex.hrms.im.adapter.DiscussionListAdapter;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.im.presenter.DiscussionListPresenter;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;

import io.rong.imlib.model.Discussion;

import java.util.ArrayList;

public class DiscussionListActivity extends BaseSwipeActivity implements IDiscussionListActivity,
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Intent extra key holding MODE_DISCUSSION or MODE_GROUP; it decides what result onBackPressed
     * sends back.
     */
    public static final String MODE = "MODE";
    private static final String TAG = "DiscussionListActivity";
    public static final int MODE_DISCUSSION = 0;
    public static final int MODE_GROUP = 1;
    private static final String TYPE_SEARCH = "search";
    private static final String TYPE_DELETE = "delete";
    private ListView lsvInfos;
    private GridView gvInfos;
    private EditText edtSearch;
    /**
     * Member list shared by both adapters and the item click handler; updateDataSet refills it in
     * place so positions stay in step with what the views show.
     */
    private ArrayList<StaffInfo> staffInfos;
    private DiscussionListAdapter lstAdapter;
    private DiscussionInfoAdapter gvAdapter;
    private TextView txtDelete;
    private DiscussionListPresenter discussionListPresenter;
    private Discussion discussion;
    /**
     * Intent "type" value; only TYPE_DELETE and TYPE_SEARCH change which view is visible, and any
     * other value leaves the layout's defaults.
     */
    private String type;
    private int mode = MODE_DISCUSSION;
    private ProgressDialog progressDialog;

    /**
     * 状态栏
     */
    private View mStatusBarView;
    /**
     * 状态栏layout params
     */
    private LinearLayout.LayoutParams mStatusBarViewLp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this,null);
        setContentView(R.layout.activity_im_discussion_list);
        setStatusBar(false);
        /*状态栏*/
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        // Below API 23, on devices that are neither MIUI nor Flyme, the drawable is loaded through
        // Utils and set directly; otherwise the resource id is set.
        if (Build.VERSION.SDK_INT < 23 && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        // Height follows the device status bar height so the placeholder view fills the space the
        // translucent status bar leaves.
        mStatusBarViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(mStatusBarViewLp);
        // The intent must be read before the presenter is built, since the presenter takes
        // staffInfos, type and discussion; views must exist before adapters and listeners are
        // attached.
        readIntent();
        discussionListPresenter = new DiscussionListPresenter(staffInfos, this, type, discussion);
        discussionListPresenter.setMode(mode);
        initView();
        setAdapter();
        initEvent();
    }

    private void readIntent() {
        staffInfos = getIntent().getParcelableArrayListExtra("staffInfos");
        // The last entry is always dropped, then the new last entry is also dropped when its user
        // name is "-1", "-2" or "delete"; for [A, B, C, D], D goes, then C goes only if it carries
        // one of those names. The list needs at least two entries for these steps.
        staffInfos.remove(staffInfos.size() - 1);
        StaffInfo staff = staffInfos.get(staffInfos.size() - 1);
        if (staff.getUserName().equals("-1") || staff.getUserName().equals("-2") || TYPE_DELETE.equals(staff.getUserName())) {
            staffInfos.remove(staffInfos.size() - 1);
        }
        mode = getIntent().getIntExtra(MODE, MODE_DISCUSSION);
        type = getIntent().getStringExtra("type");
        discussion = getIntent().getParcelableExtra("discussion");
    }

    private void initView() {
        lsvInfos = (ListView) findViewById(R.id.lsv_infos);
        gvInfos = (GridView) findViewById(R.id.grv_group_info);
        edtSearch = (EditText) findViewById(R.id.edt_search);
        txtDelete = (TextView) findViewById(R.id.txt_delete);
        // Delete mode shows the list with its delete button; search mode shows the grid and hides
        // the button.
        if (type != null && type.equals(TYPE_DELETE)) {
            lsvInfos.setVisibility(View.VISIBLE);
            gvInfos.setVisibility(View.GONE);
            txtDelete.setVisibility(View.VISIBLE);
        } else if (type != null && type.equals(TYPE_SEARCH)) {
            lsvInfos.setVisibility(View.GONE);
            gvInfos.setVisibility(View.VISIBLE);
            txtDelete.setVisibility(View.GONE);
        }
    }

    private void setAdapter() {
        lstAdapter = new DiscussionListAdapter(this, staffInfos, this);
        lsvInfos.setAdapter(lstAdapter);
        // The grid adapter gets null where the list adapter gets this activity as its callback.
        gvAdapter = new DiscussionInfoAdapter(this, staffInfos, null);
        gvInfos.setAdapter(gvAdapter);
    }

    private void initEvent() {
        lsvInfos.setOnItemClickListener(this);
        gvInfos.setOnItemClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        txtDelete.setOnClickListener(this);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Reads the whole box after each edit: non-empty text asks the presenter to filter,
            // and clearing the box asks it to restore the full set.
            @Override
            public void afterTextChanged(Editable s) {
                String key = edtSearch.getText().toString();
                if (key.length() > 0) {
                    discussionListPresenter.serach(key);
                } else {
                    discussionListPresenter.reset();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_delete:
                // The progress dialog opened here stays up until the presenter answers through
                // updateDataSet, which dismisses it.
                dialog(true, "删除中，请稍后...");
                discussionListPresenter.delete();
                break;
        }
    }

    @Override
    public void toggleCheck(StaffInfo staff) {
        discussionListPresenter.toggleCheck(staff);
    }

    @Override
    public void search(String key) {
        discussionListPresenter.serach(key);
    }

    @Override
    public void updateDataSet(ArrayList<StaffInfo> newInfos) {
        dialog(false, null);
        staffInfos.clear();
        staffInfos.addAll(newInfos);
        lstAdapter.notifyDataSetChanged();
        gvAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isChecked(StaffInfo staff) {
        return discussionListPresenter.isChecked(staff);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ColleagueDetailActivity.class);
        // position indexes staffInfos directly, which holds for both the list and the grid because
        // both adapters were built from that list.
        intent.putExtra("user_id", staffInfos.get(position).getUserIdOrAccount());
        startActivity(intent);
    }

    @Override
    public boolean isCurrentUser(String userId) {
        return discussionListPresenter.isCurrentUser(userId);
    }

    @Override
    public void updateDeleteNum(int count) {
        // Shows the checked count in the label, e.g. 3 gives "删除(3)".
        txtDelete.setText("删除(" + count + ")");
    }

    @Override
    public void onBackPressed() {
        // Discussion mode returns result code 1 with no data; group mode returns RESULT_OK with
        // the presenter's deleted indexes under "deletedIdx"; any other mode sets no result.
        if (mode == MODE_DISCUSSION) {
            setResult(1);
        } else if (mode == MODE_GROUP) {
            Intent data = new Intent();
            data.putExtra("deletedIdx", discussionListPresenter.getDeletedIdx());
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();
    }

    /**
     * Showing replaces the stored dialog with a new one; hiding dismisses it only if it is still
     * showing and then clears the reference, so repeated hides do nothing.
     */
    private void dialog(boolean show, String message) {
        if (show) {
            progressDialog = ProgressDialog.show(this, "", message);
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }
}
