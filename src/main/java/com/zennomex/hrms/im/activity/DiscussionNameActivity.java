/*
 * Lets the user rename a discussion or a group, starting from the current title and showing a live
 * character counter. A discussion is renamed through the RongIM client. A group is renamed by
 * posting JSON to the app's server with the user's token, under a progress dialog. On success the
 * new name goes back to the caller in the result and the activity finishes; on failure a toast is
 * shown and the screen stays open.
 */
package com.zennomex.hrms.im.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Locale;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscussionNameActivity extends BaseSwipeActivity implements View.OnClickListener {

    /**
     * Intent extra key; MODE_GROUP_NAME selects the group path, and any other value, or no extra
     * at all, selects the discussion path.
     */
    public static final String ACTION_MODE = "ACTION_MODE";
    public static final String RESULT_GROUP_NAME = "RESULT_GROUP_NAME";
    public static final int MODE_GROUP_NAME = 0;
    private EditText edtUpdateName;
    private TextView tvLength;
    private TextView txtUpdate;
    private String targetId;
    private String title;
    private Dialog dialog;
    /**
     * Starts at -1, a value no mode constant uses.
     */
    private int currentMode = -1;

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
        setContentView(R.layout.activity_im_discussion_name);
        setStatusBar(false);
        /*状态栏*/
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        // Below API 23, on devices that are neither MIUI nor Flyme, the drawable is set from
        // Utils.getDrawable; otherwise it is set by resource id.
        if (Build.VERSION.SDK_INT < 23 && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        mStatusBarViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(mStatusBarViewLp);
        // targetId is the discussion or group id sent to either rename call; title must be
        // present, since initView calls length() on it.
        targetId = getIntent().getStringExtra("targetId");
        title = getIntent().getStringExtra("title");
        fetchIntent();
        initView();
        initEvent();
    }

    private void fetchIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // The hasExtra check keeps currentMode at -1 when no mode was passed, because
            // Bundle.getInt would otherwise return 0 and pick the group path.
            if (intent.hasExtra(ACTION_MODE)) {
                currentMode = intent.getExtras().getInt(ACTION_MODE);
            }
        }
    }

    private void initView() {
        edtUpdateName = (EditText) findViewById(R.id.edt_update_name);
        tvLength = (TextView) findViewById(R.id.tv_length);
        txtUpdate = (TextView) findViewById(R.id.txt_update);
        edtUpdateName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters in the current text, e.g. 12 characters show "12 / 30".
                int length = s.length();
                String text = String.format(Locale.CHINESE, "%d / 30", length);
                tvLength.setText(text);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The update button is shown only while the box holds text.
                String title = edtUpdateName.getText().toString();
                if (title.length() > 0) {
                    txtUpdate.setVisibility(View.VISIBLE);
                } else {
                    txtUpdate.setVisibility(View.GONE);
                }
            }
        });
        // The watcher is attached before setText, so setting the current title already fills the
        // counter and shows the button; the cursor is then placed after the last character.
        edtUpdateName.setHint(title);
        edtUpdateName.setText(title);
        edtUpdateName.setSelection(title.length());
    }

    private void initEvent() {
        findViewById(R.id.img_back).setOnClickListener(this);
        txtUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_update:
                if (currentMode == MODE_GROUP_NAME) {
                    updateGroupName();
                } else {
                    updateDiscussionName();
                }
                break;
        }
    }

    private void updateDiscussionName() {
        // The discussion name is sent untrimmed, unlike the group name.
        final String title = edtUpdateName.getText().toString();
        RongIM.getInstance().setDiscussionName(targetId, title, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(getApplicationContext(), "已修改", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("title", title);
                // Discussion renames finish with result code 3 and the new name under "title".
                setResult(3, intent);
                finish();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateGroupName() {
        // The dialog opened here is closed in both the error and the response callbacks.
        dialog(true, "处理中，请稍后...");
        // Leading and trailing spaces are stripped, so "  Team " is sent and returned as "Team".
        final String groupName = edtUpdateName.getText().toString().trim();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("groupId", targetId);
            jsonObject.put("groupName", groupName);
            jsonObject.put("operatorUserId", Utils.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body carries the group id, the new name and the current user id, and the
        // stored token goes with it.
        HttpInfoBean bean = new HttpInfoBean("i/api/rongCloudGroup/updateGroupName", "POST",
                SharedPreferenceUtils.getToken(), jsonObject.toString());
        OkHttpClientManager.postAsyn(bean, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                DiscussionNameActivity.this.dialog(false, null);
                Toast.makeText(DiscussionNameActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                DiscussionNameActivity.this.dialog(false, null);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a JSON reply whose "success" is true counts as done; false, a missing
                    // field or unparsable text all fall through to the failure toast below.
                    if (jsonObject.getBoolean("success")) {
                        Toast.makeText(DiscussionNameActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        // Group renames finish with RESULT_OK and the trimmed name under
                        // RESULT_GROUP_NAME.
                        intent.putExtra(RESULT_GROUP_NAME, groupName);
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                } catch (JSONException e) {
                    // ignore
                }
                Toast.makeText(DiscussionNameActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same show and hide pattern as the progress dialog elsewhere, but hiding uses cancel, and
     * only while the dialog is still showing.
     */
    private void dialog(boolean show, String message) {
        if (show) {
            dialog = ProgressDialog.show(this, "", message);
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                dialog = null;
            }
        }
    }
}
