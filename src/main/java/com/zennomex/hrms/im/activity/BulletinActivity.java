/*
 * Shows a group's newest announcement and, when the screen is not read-only, lets the user write
 * and publish a new one. onCreate reads the group id, title, read-only flag and stored token, then
 * loadData GETs the newest bulletin and fills the read-mode text views. The edit button's own
 * label drives a two-step flow: "新建" switches to edit mode, and "发布" validates the input and POSTs
 * it. On success the screen sets result code 4, finishes, and after 200 ms sends an @all message
 * carrying the content to the group. A single ProgressDialog field is shared by loading and
 * posting.
 */
package com.zennomex.hrms.im.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.message.IM;

import java.util.Locale;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群组公告页面
 */
public class BulletinActivity extends BaseSwipeActivity implements View.OnClickListener {
    private static final String TAG = "BulletinActivity";
    /**
     * Intent extra keys; a missing read-only extra defaults to true in onCreate.
     */
    public static final String INTENT_GROUP_ID = "GROUP_ID";
    public static final String INTENT_GROUP_TITLE = "GROUP_TITLE";
    public static final String INTENT_READ_ONLY = "READ_ONLY";
    /**
     * Result code returned to the caller only after a successful post.
     */
    public static final int RESULT_CODE_BULLET_SUCCESS = 4;

    private String groupId = null;
    private String groupTitle = null;
    private boolean readOnly = true;
    private boolean isEditMode = false;

    private TextView tvTitle;
    private TextView tvContent;
    private EditText etTitle;
    private EditText etContent;
    private TextView btnEdit;
    private LinearLayout rlRead;
    private View tvLengthSep;
    private TextView tvLength;
    private String token;

    /**
     * One dialog reference: show replaces it, and hide dismisses it and clears it to null.
     */
    private ProgressDialog dialog;

    /**
     * Uses startActivityForResult so the caller can receive RESULT_CODE_BULLET_SUCCESS under its
     * requestCode.
     */
    public static void starBulletinActivityForResult(Activity from,
                                           String groupId, String groupTitle,
                                           boolean readOnly,
                                           int requestCode) {
        Intent intent = new Intent(from, BulletinActivity.class);
        intent.putExtra(INTENT_GROUP_ID, groupId);
        intent.putExtra(INTENT_GROUP_TITLE, groupTitle);
        intent.putExtra(INTENT_READ_ONLY, readOnly);
        from.startActivityForResult(intent, requestCode);
    }

    private void initBar() {
        setStatusBar(false);
        View view = findViewById(R.id.id_statusbar_view);

        // Pre-M devices that are neither MIUI nor Flyme get the drawable through
        // Utils.getDrawable; other devices set it by resource id.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && (!DeviceUtil.isMiui() && !DeviceUtil.isFlyme())) {
            view.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            view.setBackgroundResource(R.drawable.toolbar_bg);
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.gettatusBarHeight(Utils.getContext()));
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_im_bulletin);
        initBar();

        groupId = getIntent().getStringExtra(INTENT_GROUP_ID);
        groupTitle = getIntent().getStringExtra(INTENT_GROUP_TITLE);

        readOnly = getIntent().getBooleanExtra(INTENT_READ_ONLY, true);

        // Read once here and passed as the token to both the GET and the POST.
        token = SharedPreferenceUtils.getToken();

        initView();
        loadData();
    }

    private void initView() {
        findViewById(R.id.img_back).setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);

        etTitle = (EditText) findViewById(R.id.ed_title);
        etContent = (EditText) findViewById(R.id.et_content);
        tvLength = (TextView) findViewById(R.id.tv_length);

        //read view
        rlRead = (LinearLayout) findViewById(R.id.rl_read);
        tvLengthSep = findViewById(R.id.tv_length_sep);
        rlRead.setVisibility(View.VISIBLE);
        rlRead.setOnClickListener(this);

        //edit button
        btnEdit = (TextView) findViewById(R.id.txt_update);
        // The publish/new button is hidden when the screen is read-only.
        btnEdit.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        btnEdit.setOnClickListener(this);

        // Starts in read mode, which also sets the button label to "新建" that doEdit compares
        // against.
        toggleMode(false);
    }

    /**
     * Every call empties all four text fields, so switching modes discards loaded or typed text,
     * and it sets the label that doEdit keys on.
     */
    private void toggleMode(boolean isEditMode) {
        etTitle.setText("");
        etContent.setText("");
        tvTitle.setText("");
        tvContent.setText("");

        tvTitle.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        tvContent.setVisibility(isEditMode ? View.GONE : View.VISIBLE);

        etTitle.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        etContent.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

        btnEdit.setText(isEditMode ? "发布" : "新建");

        tvLength.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        tvLengthSep.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

        // Registers the length counter watcher on the content field.
        etContent.addTextChangedListener(watcher);
    }

    private void setNoBulletin() {
        tvTitle.setText("");
        tvContent.setText("暂无群公告");
    }

    /**
     * toggleMode(false) clears the views before the request, so stale text never shows while
     * loading.
     */
    private void loadData() {
        dialog(true, "加载数据中，请稍后...");
        toggleMode(false);
        // groupId is inserted into the query string exactly as received.
        String function = String.format("i/api/rongCloudGroup/queryNewestBulletin?groupId=%s", groupId);
        HttpInfoBean infoBean = new HttpInfoBean(function, "GET", token, "");
        OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                // A network error gives the same placeholder as an empty result.
                dialog(false, null);
                setNoBulletin();
            }

            @Override
            public void onResponse(String response) {
                dialog(false, null);
                Log.d(TAG, "onResponse: response=" + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    // Only the first element of "rows" is used; an empty array or missing keys
                    // throw JSONException and show the placeholder, e.g. {"rows":[]} gives
                    // "暂无群公告".
                    JSONObject object = obj.getJSONArray("rows").getJSONObject(0);
                    String bulletinTitle = object.getString("bulletinTitle");
                    String bulletinContent = object.getString("bulletinContent");
                    if (bulletinTitle != null && bulletinContent != null) {
                        tvTitle.setText(bulletinTitle);
                        tvContent.setText(bulletinContent);
                    } else {
                        setNoBulletin();
                    }
                } catch (JSONException e) {
                    setNoBulletin();
                }
            }
        };

        OkHttpClientManager.getAsyn(infoBean, callback);
    }

    /**
     * Hiding is a no-op when no dialog is showing; text is ignored when hiding.
     */
    private void dialog(boolean show, String text) {
        if (show) {
            dialog = ProgressDialog.show(this, "", text);
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int len = s.length();
            // Shows the current content length against 500, e.g. 12 characters gives "12 / 500".
            String length = String.format(Locale.CHINESE, "%d / 500", len);
            tvLength.setText(length);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void postNewBulletin() {
        final String title = etTitle.getText().toString();
        final String content = etContent.getText().toString();
        // Both fields are required; the check happens before the dialog is shown, so no request
        // goes out on empty input.
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(content)) {
            Toast.makeText(this, "标题和内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        dialog(true, "发布中,请稍后...");
        String function = "i/api/rongCloudGroup/insertGroupBulletin";
        // Request body: group id, current user id as creator, and the typed title and content.
        JSONObject obj = new JSONObject();
        try {
            obj.put("groupId", groupId);
            obj.put("bulletinCreatorId", Utils.getUserId());
            obj.put("bulletinTitle", title);
            obj.put("bulletinContent", content);
        } catch (JSONException e) {
        }

        Log.d(TAG, "postNewBulletin: obj=" + obj.toString());

        HttpInfoBean infoBean = new HttpInfoBean(function, "POST", token, obj.toString());
        OkHttpClientManager.ResultCallback<String> callback = new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Call request, Exception e) {
                Toast.makeText(BulletinActivity.this, "发布公告失败", Toast.LENGTH_SHORT).show();
                dialog(false, null);
            }

            @Override
            public void onResponse(String response) {
                dialog(false, null);
                try {
                    JSONObject object = new JSONObject(response);
                    // Only a true "success" flag counts as success; false, or a missing key that
                    // throws, both fall through to the failure toast.
                    if (object.getBoolean("success")) {
                        Toast.makeText(BulletinActivity.this, "发布公告成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_CODE_BULLET_SUCCESS);
                        finish();

                        // content is captured as final, so the delayed @all message carries the
                        // published text, prefixed with "@全体成员 ", 200 ms after finish().
                        etContent.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                IM.atAllBulletin(groupId, "@全体成员 " + content);
                            }
                        }, 200);
                        return;
                    }
                } catch (JSONException e) {
                }
                Toast.makeText(BulletinActivity.this, "发布公告失败", Toast.LENGTH_SHORT).show();
            }
        };

        OkHttpClientManager.postAsyn(infoBean, callback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back: {
                onBackPressed();
                break;
            }
            case R.id.rl_read: {
                //不可修改时
                if (readOnly) {
                    Toast.makeText(getApplicationContext(), "只有群主才能发布或修改群公告", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.txt_update: {
                // doEdit runs first and the read-only toast comes after it.
                doEdit();
                //不可修改时
                if (readOnly) {
                    Toast.makeText(getApplicationContext(), "只有群主才能发布或修改群公告", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }

    private void doEdit() {
        // Branches on the label that toggleMode set: "新建" enters edit mode, "发布" publishes.
        if (btnEdit.getText().equals("新建")) {
            toggleMode(true);
        } else if (btnEdit.getText().equals("发布")) {
            postNewBulletin();
        }
    }
}
