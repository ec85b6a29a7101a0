/*
 * Edits one profile field of the staff member in the passed bean and submits the change to the
 * server. The caller supplies a window title, a field name, the current value and the bean; the
 * title also chooses the keyboard type and whether mobile-number validation applies. On confirm,
 * the trimmed input is compared with the starting value and validated. It is then sent either as a
 * single field or, for the "extra" field, as a rebuilt list of all custom properties. doResponse
 * turns a successful reply into RESULT_OK and closes the screen; network errors and unsuccessful
 * replies only show a toast and leave the input in place for another try.
 */
package com.zennomex.hrms.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.bean.DynamicUserInfoBean;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfoDetailEditActivity extends BaseSwipeActivity implements View.OnClickListener {

    private static final String TAG = "PersonInfoDetailEdit";
    private TextView windowTitle;
    private TextView tvConfirm;
    private EditText updateName;
    private ImageView ivDelete;
    /**
     * Window title from the intent. Besides the heading, it drives the input type, validation and,
     * for extra properties, which property is replaced.
     */
    private String wTitle;
    /**
     * Key of the value in the update request, or "extra" to send the custom property list instead.
     */
    private String fieldName;
    private DynamicUserInfoBean bean;
    private String lastValue;
    /**
     * Baseline for detecting changes. A null lastValue becomes empty, so the comparison in onClick
     * never sees null.
     */
    private String lastValidValue = "";
    /**
     * Holds at most one progress dialog; showDialog replaces or clears it.
     */
    private ProgressDialog dialog;

    public static void startActivityForResult(Activity activity, String windowTitle, String fieldName, String lastValue, DynamicUserInfoBean bean, int requestCode) {
        Intent intent = new Intent(activity, PersonInfoDetailEditActivity.class);
        intent.putExtra("windowTitle", windowTitle);
        intent.putExtra("fieldName", fieldName);
        intent.putExtra("lastValue", lastValue);
        intent.putExtra("bean", bean);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_person_info_edit);
        initBar();
        init();
    }

    /**
     * 设置透明通知栏样式
     */
    private void initBar() {
        setStatusBar(false);
        View viewById = findViewById(R.id.id_statusbar_view);
        // Same status bar handling as the other screens: below API 23, unless DeviceUtil reports
        // one of two specific ROMs, a Drawable comes from Utils; otherwise a resource ID is used.
        // The view then gets the status bar height.
        if (Build.VERSION.SDK_INT < 23 && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
            viewById.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            viewById.setBackgroundResource(R.drawable.toolbar_bg);
        }

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.gettatusBarHeight(Utils.getContext()));
        viewById.setLayoutParams(param);
    }

    private void init() {
        windowTitle = (TextView) findViewById(R.id.tv_window_title);
        tvConfirm = (TextView) findViewById(R.id.txt_update);
        updateName = (EditText) findViewById(R.id.edt_update_name);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);

        // The watcher is attached before setText below, so the prefilled value already sets the
        // visibility of the confirm and clear buttons.
        updateName.addTextChangedListener(textWatcher);

        ivDelete.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);

        wTitle = getIntent().getStringExtra("windowTitle");
        fieldName = getIntent().getStringExtra("fieldName");
        lastValue = getIntent().getStringExtra("lastValue");
        bean = (DynamicUserInfoBean) getIntent().getSerializableExtra("bean");

        // The heading is the title with a "set" label in front, or empty when no title was passed.
        String title = wTitle == null ? "" : "设置" + wTitle;
        windowTitle.setText(title);
        lastValidValue = lastValue == null ? "" : lastValue;
        setInputType();
        updateName.setText(lastValidValue);
        // Places the cursor after the prefilled text.
        updateName.setSelection(updateName.length());
    }

    private void setInputType() {
        // Titles mentioning email get an email keyboard, and those mentioning phone or mobile get
        // number flags; any other title keeps the layout's input type.
        if (wTitle != null) {
            if (wTitle.contains("邮箱")) {
                updateName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS); //设置邮箱输入格式
            } else if (wTitle.contains("电话") || wTitle.contains("手机")) {
                updateName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_CLASS_NUMBER |
                        InputType.TYPE_TEXT_VARIATION_PHONETIC);   //设置电话号码输入格式
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Confirm and clear appear only when the field has text, so an empty field cannot be
            // submitted. When the field is empty, the clear icon keeps its space (INVISIBLE) while
            // confirm is removed from the layout (GONE).
            if (updateName.getText().toString().length() > 0) {
                tvConfirm.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                tvConfirm.setVisibility(View.GONE);
                ivDelete.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.iv_delete:
                updateName.setText("");
                break;
            case R.id.txt_update:
                // The comparison uses the trimmed text, so adding only spaces, as in "Tom "
                // against "Tom", counts as no change and returns early with a toast.
                String value = updateName.getText().toString().trim();
                if (value.equals(lastValidValue)) {
                    Toast.makeText(this, "您没有修改任何内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (verify(value)) {
                    if ("extra".equals(fieldName)) {
                        postExtra(value);
                    } else {
                        postData(value);
                    }
                }
                break;
        }
    }

    private boolean verify(String value) {
        // Only titles containing the mobile-phone label are checked; every other field passes.
        if (wTitle != null && (wTitle.contains("移动电话"))) {
            boolean mobile = isMobile(value);
            if (!mobile) {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            }
            return mobile;
        }
        return true;
    }

    /**
     * 手机号验证
     *
     * @param str
     * @return 验证通过返回true
     */
    public static boolean isMobile(String str) {
        // Accepts exactly 11 digits starting with 1: "13800138000" matches, while "1380013800" (10
        // digits) and "+8613800138000" fail.
        Pattern p = Pattern.compile("^[1][0-9][0-9]{9}$"); // 验证手机号
        Matcher m = p.matcher(str);
        return m.matches();
    }

    private void postData(String value) {
        // If building the JSON fails, the method returns silently, before any dialog opens.
        final JSONObject request = new JSONObject();
        try {
            request.put(fieldName, value);
            request.put("accountNumber", bean.getAccountNumber());
        } catch (JSONException e) {
            return;
        }
        showDialog("更新中，请稍后...");
        // Relative endpoint called with the saved token; postExtra posts to the same endpoint.
        OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/staff/updateCustomDetail",
                        "POST", SharedPreferenceUtils.getToken(), request.toString()),
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        showDialog(null);
                        doResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        showDialog(null);
                        Toast.makeText(PersonInfoDetailEditActivity.this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    private void postExtra(String value) {
        JSONObject response = new JSONObject();
        JSONArray extraArr = new JSONArray();
        try {
            // The whole custom property list is sent, not just the edited item. For example, with
            // properties A and B and wTitle equal to B, A keeps its old value and B gets the new
            // one.
            for (DynamicUserInfoBean.Extra extra : bean.getExtra()) {
                JSONObject extraObj = new JSONObject();
                String propertyName = extra.getPropertyName();
                // The property is matched against the window title, not fieldName, because
                // fieldName is "extra" on this path.
                if (propertyName.equals(wTitle)) {
                    extraObj.put("propertyValue", value);
                } else {
                    extraObj.put("propertyValue", extra.getPropertyValue());
                }
                extraObj.put("propertyName", propertyName);
                extraObj.put("editFlag", extra.getEditFlag());
                extraArr.put(extraObj);
            }
            response.put("extra", extraArr);
            response.put("accountNumber", bean.getAccountNumber());
        } catch (JSONException e) {
            return;
        }
        showDialog("更新中，请稍后...");
        String url = "i/api/staff/updateCustomDetail";
        OkHttpClientManager.postAsyn(new HttpInfoBean(url, "POST",
                        SharedPreferenceUtils.getToken(), response.toString()),
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        showDialog(null);
                        doResponse(response);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        showDialog(null);
                        Toast.makeText(PersonInfoDetailEditActivity.this, "网络错误，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void doResponse(String response) {
        // Dismissing a second time does nothing, because showDialog(null) only dismisses a dialog
        // that is still showing.
        showDialog(null);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only a true success flag closes the screen. False, a missing key or a non-JSON body
            // all fall through to the failure toast.
            if (jsonObject.getBoolean("success")) {
                // setResult comes before onBackPressed so the caller receives RESULT_OK when the
                // activity finishes.
                setResult(RESULT_OK);
                onBackPressed();
                return;
             }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toast.makeText(PersonInfoDetailEditActivity.this, "信息更新失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    private void showDialog(String msg) {
        if (msg == null) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        } else {
            // A dialog that is still showing is dismissed before the new one replaces it.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = ProgressDialog.show(this, "", msg);
        }
    }
}
