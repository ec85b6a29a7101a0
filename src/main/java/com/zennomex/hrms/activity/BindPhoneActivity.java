/*
 * Screen where a user proves ownership of a phone number with an SMS code and binds it to their
 * account, in one of two modes picked by the launching intent. Edits to the phone and code fields
 * drive doTextChanged, which enables or disables the get-code and submit buttons. Tapping get-code
 * starts a 60-second countdown and posts a send-code request. Submitting posts the number and code
 * to the modify-mobile endpoint. In default mode a success hands off to LoginPresenter, whose
 * ILoginListener callbacks close the screen with a LoginActivity result code; otherwise the new
 * number is returned to the caller directly.
 */
package com.zennomex.hrms.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.presenter.ILoginListener;
import com.zennomex.hrms.presenter.LoginPresenter;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for every tappable view and as the ILoginListener that
 * LoginPresenter reports back to after a default-mode bind.
 */
public class BindPhoneActivity extends BaseSwipeActivity implements View.OnClickListener, ILoginListener {

    /**
     * Intent extra key whose value chooses the mode; readIntent compares it against ACTION_DEFAULT
     * and ACTION_BIND_OTHER.
     */
    public static final String EXTRA_ACTION = "EXTRA_ACTION";
    public static final String ACTION_DEFAULT = "ACTION_DEFAULT";
    public static final String ACTION_BIND_OTHER = "ACTION_BIND_OTHER";
    /**
     * Used both as an input extra (the currently bound number in bind-other mode) and as the
     * result extra carrying the newly bound number.
     */
    public static final String EXTRA_PHONE = "EXTRA_PHONE";

    /**
     * Created only in default mode, and doBindPhone only calls it in that mode.
     */
    private LoginPresenter loginPresenter;

    private EditText edtPhone;
    private EditText edtCode;
    private ProgressBar progressBar;
    private TextView txtGetCode;
    private TextView txtExp;
    private TextView txtCountNum;
    private ImageView imgCancel;
    private TextView txtCode;

    private CountDownTimer timer;
    /**
     * Remaining countdown seconds; onTick lowers it, and onFinish and sendCodeFail put it back to
     * 60 so the next timer again runs a full minute.
     */
    private int countNum = 60;

    private String action = ACTION_DEFAULT;
    private String token;

    /**
     * Number already bound, including its country prefix; doTextChanged compares against it to
     * refuse re-binding the same number.
     */
    private String lastPhone = null;

    /**
     * Prefix prepended to the typed digits in every request; replaced by the value picked in
     * CountryCodeActivity.
     */
    private String countryCode = "+86";

    private View mStatusBarView;

    /**
     * Sets up the status bar first, then the intent-derived state, then views, then listeners;
     * initEvent depends on initView having found the views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_bind_phone);
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        // On API 23+ or MIUI/Flyme the drawable is set as a resource id; on other devices it is
        // fetched through Utils.getDrawable and set with setBackground.
        if (Build.VERSION.SDK_INT >= 23 || DeviceUtil.isMiui() || DeviceUtil.isFlyme())
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        else
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        // Sizes the placeholder view to the height returned by DeviceUtil.gettatusBarHeight so
        // content starts below the translucent status bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(params);
        setStatusBar(false);
        readIntent(getIntent());
        initData();
        initView();
        initEvent();
    }

    /**
     * 获得token
     */
    private void readIntent(Intent intent) {
        // If the extra holds neither known action, action is replaced by that value and neither
        // branch sets token.
        action = intent.getStringExtra(EXTRA_ACTION);
        // Default mode takes the token from the "token" extra; bind-other mode reads the stored
        // token from SharedPreferenceUtils.
        if (ACTION_DEFAULT.equals(action)) {
            token = intent.getStringExtra("token");
        } else if (ACTION_BIND_OTHER.equals(action)) {
            token = SharedPreferenceUtils.getToken();
            lastPhone = intent.getStringExtra(EXTRA_PHONE);
        }
    }

    private void initData() {
        if (ACTION_DEFAULT.equals(action)) {
            loginPresenter = new LoginPresenter(this);
        }
    }

    private void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        edtPhone = (EditText) findViewById(R.id.edt_phone);
        edtCode = (EditText) findViewById(R.id.edt_code);
        imgCancel = (ImageView) findViewById(R.id.img_cancel);
        txtGetCode = (TextView) findViewById(R.id.txt_get_code);
        txtExp = (TextView) findViewById(R.id.txt_exp);
        txtCountNum = (TextView) findViewById(R.id.txt_count_down);
        txtCode = (TextView) findViewById(R.id.txt_code);
    }

    /**
     * Both buttons start unclickable; doTextChanged is the only place that enables them as the
     * fields change.
     */
    private void initEvent() {
        txtExp.setOnClickListener(this);
        txtExp.setClickable(false);
        imgCancel.setOnClickListener(this);
        txtGetCode.setOnClickListener(this);
        txtCode.setOnClickListener(this);
        txtGetCode.setClickable(false);
        findViewById(R.id.img_back).setOnClickListener(this);
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the phone field holds text.
                if (edtPhone.getText().toString().length() > 0) {
                    imgCancel.setVisibility(View.VISIBLE);
                } else {
                    imgCancel.setVisibility(View.GONE);
                }
                // Both watchers call the same method so button state is always recomputed from
                // both fields together.
                doTextChanged();
            }
        });
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                doTextChanged();
            }
        });
    }

    /**
     * Get-code is enabled once the phone field has one or more characters; submit additionally
     * needs a non-empty code.
     */
    private void doTextChanged() {
        if (edtPhone.getText().toString().length() >= 1) {
            // lastPhone carries the country code prefix, so the same prefix is added to the typed
            // digits before comparing. On a match both buttons are disabled before returning, and
            // the toast repeats on every edit while the numbers match.
            if (ACTION_BIND_OTHER.equals(action) && (countryCode + edtPhone.getText().toString().trim()).equals(lastPhone)) {
                Toast.makeText(this, "您不能绑定相同的手机号码", Toast.LENGTH_SHORT).show();
                txtGetCode.setTextColor(getResources().getColor(R.color.main_color_gray));
                txtGetCode.setClickable(false);
                txtExp.setBackgroundResource(R.drawable.login_tv_bg_select);
                txtExp.setClickable(false);
                return;
            }
            txtGetCode.setTextColor(getResources().getColor(R.color.main_color));
            txtGetCode.setClickable(true);
        } else {
            txtGetCode.setTextColor(getResources().getColor(R.color.main_color_gray));
            txtGetCode.setClickable(false);
        }
        // Reached only when the typed number differs from lastPhone or the mode is not bind-other.
        if (edtCode.getText().toString().length() > 0
                && edtPhone.getText().toString().length() >= 1) {
            txtExp.setBackgroundResource(R.drawable.login_tv_bg);
            txtExp.setClickable(true);
        } else {
            txtExp.setBackgroundResource(R.drawable.login_tv_bg_select);
            txtExp.setClickable(false);
        }
    }

    /**
     * 获得验证码
     */
    private void getCode() {
        String phone = edtPhone.getText().toString();
        // Format checking happens here rather than while typing, so an invalid number is only
        // reported on tap; the button stays unclickable until the next edit re-runs doTextChanged.
        if (verifyPhoneMatch(phone)) {
            txtGetCode.setVisibility(View.GONE);
            txtCountNum.setVisibility(View.VISIBLE);
            // The timer starts before the request, so the countdown shows at once; sendCodeFail
            // cancels it if the send fails.
            timer = new CountDownTimer(countNum * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The cast applies before the division, e.g. 59500 ms becomes 59500 / 1000 =
                    // 59, shown as "59s".
                    countNum = (int) millisUntilFinished / 1000;
                    txtCountNum.setText(countNum + "s");
                }

                @Override
                public void onFinish() {
                    countNum = 60;
                    txtGetCode.setVisibility(View.VISIBLE);
                    txtGetCode.setClickable(true);
                    txtCountNum.setVisibility(View.GONE);
                    txtCountNum.setText("60s");
                }
            };
            timer.start();
            // The sent number carries the prefix, e.g. "+86" followed by the typed digits.
            request(countryCode + phone);
        } else {
            Toast.makeText(this, "请输入合法的手机号码", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断手机号码是否合法
     */
    private boolean verifyPhoneMatch(String phone) {
        // Only the exact "+86" prefix gets a mobile-format check via Utils.isMobile; any other
        // prefix accepts whatever was typed.
        if ("+86".equals(countryCode)) {
            return Utils.isMobile(phone);
        } else {
            return true;
        }
    }

    private void request(String mobile) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("mobile", mobile);
            // The "ModifyMobile" type and the token accompany the number on the send-code call.
            object.put("type", "ModifyMobile");
            OkHttpClientManager.postAsyn(new HttpInfoBean("api/public/sendVerificationCode", "POST", token, object.toString()), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call call, Exception e) {
                    sendCodeFail();
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // A false "success", a missing key (getBoolean throws JSONException) or
                        // unparsable JSON all go to sendCodeFail.
                        if (object.getBoolean("success")) {
                            sendCodeSuccess();
                        } else {
                            sendCodeFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        sendCodeFail();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendCodeSuccess() {
        Toast.makeText(getApplicationContext(), "已发送", Toast.LENGTH_SHORT).show();
    }

    /**
     * Undoes what getCode set up: stops the countdown and shows the get-code button again with the
     * counter reset to 60.
     */
    private void sendCodeFail() {
        Toast.makeText(getApplicationContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
        timer.cancel();
        txtGetCode.setVisibility(View.VISIBLE);
        txtGetCode.setClickable(true);
        txtCountNum.setVisibility(View.GONE);
        countNum = 60;
        txtCountNum.setText("60s");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_cancel:
                edtPhone.setText("");
                break;
            case R.id.txt_code:
                // The request code 1536 must match the check in onActivityResult, which reads the
                // chosen prefix back.
                CountryCodeActivity.startActivity(this, "选择国家和地区", 1536);
                break;
            case R.id.txt_exp:
                // The submit button is disabled and the spinner shown before the request; each
                // failure path in doBindPhone re-enables the button and hides the spinner.
                txtExp.setClickable(false);
                progressBar.setVisibility(View.VISIBLE);
                doBindPhone();
                break;
            case R.id.txt_get_code:
                // Disabled first so a second tap cannot start another timer; getCode then hides
                // this button during the countdown.
                txtGetCode.setClickable(false);
                getCode();
                edtCode.requestFocus();
                break;
        }
    }

    /**
     * 绑定手机号码
     */
    private void doBindPhone() {
        final String phone = edtPhone.getText().toString();
        String code = edtCode.getText().toString();
        // Normally unreachable through the button, since doTextChanged keeps submit unclickable
        // while either field is empty.
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(code)) {
            Toast.makeText(this, "手机号或验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject object = null;
        try {
            object = new JSONObject();
            // The bind request sends the prefixed number, but the number returned to the caller in
            // EXTRA_PHONE is the bare typed text.
            object.put("mobile", countryCode + phone);
            object.put("code", code);
            OkHttpClientManager.postAsyn(new HttpInfoBean("i/api/modifyMobileVerificationCode", "POST", token, object.toString()), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call call, Exception e) {
                    Toast.makeText(BindPhoneActivity.this, "访问服务器失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    txtExp.setClickable(true);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getBoolean("success")) {
                            // Default mode finishes through LoginPresenter, which answers via
                            // loginSuccess or loginError; bind-other mode returns RESULT_OK
                            // straight away.
                            if (ACTION_DEFAULT.equals(action)) {
                                loginPresenter.getOtherLoginInfo(token);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra(EXTRA_PHONE, phone);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        } else {
                            // On a rejected bind the server's "message" text is shown to the user.
                            Toast.makeText(getApplicationContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
                            txtExp.setClickable(true);
                            progressBar.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        Toast.makeText(getApplicationContext(), "访问服务器失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        txtExp.setClickable(true);
                        progressBar.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request 1536 is handled; the chosen prefix in "param2"
        // replaces both the label and countryCode.
        if (requestCode == 1536 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("param2");
            txtCode.setText(result);
            countryCode = result;
        }
    }

    /**
     * The presenter's error code and message parameters are passed back to LoginActivity in the
     * "code" and "msg" extras with its bind-failure result code.
     */
    @Override
    public void loginError(int code, String... params) {
        Intent intent = new Intent();
        intent.putExtra("code", code);
        intent.putExtra("msg", params);
        setResult(LoginActivity.RESULT_CODE_BIND_FAILE, intent);
        finish();
        // Passing 0 for both animations closes the screen with no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void loginSuccess() {
        // Success carries no extras; only the LoginActivity result code is set.
        setResult(LoginActivity.RESULT_CODE_BIND_SUCCESS);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // The timer is null until get-code is tapped; cancelling it stops later ticks from
        // updating views after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
