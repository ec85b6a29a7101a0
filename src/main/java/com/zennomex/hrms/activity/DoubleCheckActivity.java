/*
 * Second-step SMS verification screen: on opening it sends a code to the phone number from the
 * Intent, runs a 60-second resend countdown, and submits the code the user types. The Intent's
 * type chooses the request type values and the check endpoint for either a second check or a
 * device-change check. A successful check hands the same token to
 * LoginPresenter.getOtherLoginInfo, whose loginSuccess or loginError callback sets a LoginActivity
 * result code and finishes. onCreate must find views and read the Intent before initData, which
 * masks the phone, builds the timer and sends the first code.
 */
package com.zennomex.hrms.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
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
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二次验证界面
 */
public class DoubleCheckActivity extends BaseSwipeActivity implements View.OnClickListener, ILoginListener {
    private static final String TAG = "DoubleCheckActivity";
    private TextView txtTip;
    private TextView txtGetCode;
    private TextView txtCountDown;
    private EditText edtCode;
    private TextView txtExp;
    private ProgressBar progressBar;
    private ImageView imgBack;

    private String phone;
    private String token;
    private CountDownTimer timer;
    private LoginPresenter loginPresenter;
    /**
     * Values of the "type" extra; when the extra is absent readIntent falls back to
     * TYPE_DOUBLE_CHECK.
     */
    public static final int TYPE_DOUBLE_CHECK = 0;
    public static final int TYPE_DEVICE_CHANGE_CHECK = 1;

    private int type;

    private View mStatusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_double_check);
        // 设置状态栏背景
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        // Every branch gives the status bar strip the toolbar_bg background; only the way it is
        // applied differs by API level and device ROM.
        if (Build.VERSION.SDK_INT < 23) {
            if (DeviceUtil.isMiui() || DeviceUtil.isFlyme()) {
                mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
            } else {
                mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
            }
        } else {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }

        // Sized to the system status bar height so the strip fills exactly the area under the
        // translucent status bar set up above.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(params);

        setStatusBar(false);
        initView();
        readIntent();
        initData();
        initEvent();
    }

    private void initView() {
        txtTip = (TextView) findViewById(R.id.txt_tip);
        txtGetCode = (TextView) findViewById(R.id.txt_get_code);
        txtCountDown = (TextView) findViewById(R.id.txt_count_down);
        // The countdown starts visible because initData sends a code immediately on opening.
        txtCountDown.setVisibility(View.VISIBLE);
        txtGetCode.setVisibility(View.GONE);
        edtCode = (EditText) findViewById(R.id.edt_code);
        txtExp = (TextView) findViewById(R.id.txt_exp);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        imgBack = (ImageView) findViewById(R.id.img_back);
    }

    private void readIntent() {
        phone = getIntent().getStringExtra("phone");
        token = getIntent().getStringExtra("token");
        type = getIntent().getIntExtra("type", 0);
    }

    private void initEvent() {
        imgBack.setOnClickListener(this);
        txtGetCode.setOnClickListener(this);
        txtExp.setOnClickListener(this);
        //控制按钮背景色及点击的状态
        txtExp.setClickable(false);
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String code = edtCode.getText().toString();
                if (code.length() > 0) {
                    txtExp.setClickable(true);
                    txtExp.setBackgroundResource(R.drawable.login_tv_bg);
                } else {
                    txtExp.setClickable(false);
                    txtExp.setBackgroundResource(R.drawable.login_tv_bg_select);
                }
            }
        });
    }

    private void initData() {
        loginPresenter = new LoginPresenter(this);
        // Masks the middle four of eleven consecutive digits for display, e.g. "13812345678"
        // becomes "138****5678"; numbers not matching that digit pattern are shown unchanged.
        String phone2 = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        txtTip.setText("已发送短信验证码至绑定手机:" + phone2);

        // Counts 60 seconds with one tick per second; integer division of the remaining
        // milliseconds gives the label, e.g. 42300 ms left shows "42s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                int time = (int) (l / 1000);
                String sec = time + "s";

                txtCountDown.setText(sec);
            }

            @Override
            public void onFinish() {
                txtGetCode.setVisibility(View.VISIBLE);
                txtCountDown.setVisibility(View.GONE);
                // Resetting the label means the next countdown shows "60s" until its first tick
                // arrives.
                txtCountDown.setText("60s");
            }
        };
        getCheckCode();
    }

    private void getCheckCode() {
        // The timer starts before the request is sent, so resending is hidden while it is in
        // flight; sendCodeFail cancels it and brings the resend option back at once.
        timer.start();
        try {
            txtGetCode.setVisibility(View.GONE);
            txtCountDown.setVisibility(View.VISIBLE);
            JSONObject param = new JSONObject();
            param.put("mobile", phone);
            if (type == TYPE_DOUBLE_CHECK)
                param.put("type", "secondCheck");
            else if (type == TYPE_DEVICE_CHANGE_CHECK)
                param.put("type", "VerifyMobile");
            String url = "api/public/sendVerificationCode";
            HttpInfoBean info = new HttpInfoBean(url, "POST", token, param.toString());
            OkHttpClientManager.postAsyn(info, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call call, Exception e) {
                    sendCodeFail();
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject res = new JSONObject(response);
                        // Only success true counts as sent; false, a malformed body or a network
                        // error all go to sendCodeFail.
                        if (res.getBoolean("success")) {
                            sendCodeSuccess();
                            return;
                        }
                        sendCodeFail();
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

    /**
     * 短信验证码发送失败
     */
    private void sendCodeFail() {
        Toast.makeText(getApplicationContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
        // Cancelling stops onFinish from firing later and lets the user resend right away instead
        // of waiting out the countdown.
        timer.cancel();
        txtGetCode.setVisibility(View.VISIBLE);
        txtCountDown.setVisibility(View.GONE);
        txtCountDown.setText("60s");
    }

    /**
     * 短信验证码发送成功
     */
    private void sendCodeSuccess() {
        Toast.makeText(getApplicationContext(), "已发送", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled here so no tick or finish callback touches the views after the activity is
        // destroyed.
        timer.cancel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_get_code:
                getCheckCode();
                break;
            case R.id.txt_exp:
                // doubleCheck sends the request asynchronously; disabling the button and showing
                // progress right after blocks a second submit until a response path re-enables it.
                doubleCheck();
                txtExp.setClickable(false);
                progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 二次验证功能
     */
    private void doubleCheck() {
        try {
            JSONObject param = new JSONObject();
            param.put("mobile", phone);
            param.put("code", edtCode.getText().toString());
            String url = null;
            // Second check and device-change check use different endpoints; only the device-change
            // check also sends the VerifyMobile type.
            if (type == TYPE_DOUBLE_CHECK) {
                url = "i/api/secondCheckVerificationCode";
            } else if (type == TYPE_DEVICE_CHANGE_CHECK) {
                url = "i/api/verificationCode";
                param.put("type", "VerifyMobile");
            }
            HttpInfoBean info = new HttpInfoBean(url, "POST", token, param.toString());
            OkHttpClientManager.postAsyn(info, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Call call, Exception e) {
                    Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT).show();
                    // A network failure re-enables submit and hides progress so the user can retry
                    // with the same code.
                    txtExp.setClickable(true);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(String response) {
                    doDoubleCheckResponse(response);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理二次验证请求的响应信息
     *
     * @param response 响应字符串
     */
    private void doDoubleCheckResponse(String response) {
        try {
            Log.e("DoubleCheckAct", response);
            JSONObject res = new JSONObject(response);
            if (res.getBoolean("success")) {
                // Progress stays visible on success; the presenter's loginSuccess or loginError
                // callback then sets the result and closes this screen.
                loginPresenter.getOtherLoginInfo(token);

            } else {
                Toast.makeText(getApplicationContext(), "验证码不正确，请重新输入", Toast.LENGTH_SHORT).show();
                txtExp.setClickable(true);
                progressBar.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // An unparseable response is treated the same as a wrong code, re-enabling submit for
            // another try.
            Toast.makeText(getApplicationContext(), "验证码不正确，请重新输入", Toast.LENGTH_SHORT).show();
            txtExp.setClickable(true);
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void loginError(int code, String... errMsg) {
        Intent intent = new Intent();
        intent.putExtra("code", code);
        // The varargs errMsg arrives as a String array, so the "msg" extra holds an array, not a
        // single string.
        intent.putExtra("msg", errMsg);
        // LoginActivity defines these result codes and reads code and msg from the returned
        // Intent.
        setResult(LoginActivity.RESULT_CODE_DOUBLE_CHECK_FAILE, intent);
        finish();
    }

    @Override
    public void loginSuccess() {
        setResult(LoginActivity.RESULT_CODE_DOUBLE_CHECK_SUCCESS);
        finish();
    }

}
