/*
 * Shows the login form, prefills the account and, when remember-password is checked, the saved
 * password, then hands the typed credentials to startLogin from the base class. The overridden
 * hooks loginSuccess, loginError, onBindMobile and onDoubleCheck handle the outcomes. The last two
 * open a screen for result, and onActivityResult routes its answer back into loginSuccess or
 * loginError. When SharedPreferenceUtils.getIsInitAPPS() is false, a successful login leads first
 * to fingerprint or pattern lock setup, then to AppInitActivity, and only then to MainActivity.
 * The password captured by Login is carried into the lock screens.
 */
package com.zennomex.hrms.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.hrms.MainActivity;
import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseOpenNetViewActivity;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.utils.cache.ACache;
import com.zennomex.hrms.view.TipDialog;
import com.zennomex.hrms.fragment.PatternLockFragment;

public class LoginActivity extends BaseLoginActivity implements View.OnClickListener {

    //Account
    @BindView(R.id.id_login_edit_name)
    EditText mEditAcount;
    //Password
    @BindView(R.id.id_login_edit_pass)
    EditText mEditPasswd;

    /**
     * The watcher shows this clear icon while the account field has text and hides it once the
     * field is empty; tapping it empties the field.
     */
    @BindView(R.id.id_login_cancel_acount)
    ImageView mImAcountCancel;

    @BindView(R.id.id_login_cancel_passwd)
    ImageView mImPassCancel;

    @BindView(R.id.id_login_tv_login)
    TextView mTvLogin;

    /**
     * Visible from Login until an error, an init failure or a back press hides it again.
     */
    @BindView(R.id.id_login_progressbar)
    ProgressBar mProLoading;

    @BindView(R.id.txt_tourist)
    TextView txtTourist;

    @BindView(R.id.ckb_remember_password)
    CheckBox ckbRememberPass;

    /**
     * The click listener sits on this whole row, not on the checkbox, and onClick flips the
     * checkbox and the stored preference together.
     */
    @BindView(R.id.rlt_ckb_remember_password)
    RelativeLayout rltRememberPass;

    @BindView(R.id.tv_forgot_pwd)
    TextView tvForgotPwd;

    @BindView(R.id.account_underline)
    ImageView accountUnderline;

    @BindView(R.id.password_underline)
    ImageView passwordUnderline;

    /**
     * These are kept as fields so that the same instances can be removed in onStop and added again
     * in onRestart.
     */
    private TextWatcher mEditAcountWacher;
    private TextWatcher mEditPassWacher;

    //Status bar
    private View mStatusBarView;
    private RelativeLayout.LayoutParams mStatusBarViewLp;

    /**
     * While true, from the start of a login, the tourist entry is ignored. A login error or an
     * init failure sets it back to false.
     */
    private boolean mHaslogin;

    /**
     * Request codes tell onActivityResult which screen answered. REQUEST_SET_LOCK is shared by the
     * fingerprint and pattern screens, so for it the result code alone picks the next step.
     */
    private static final int REQUEST_CODE_INIT = 2;
    private static final int REQUEST_CODE_BIND_MOBILE = 3;
    private static final int REQUEST_CODE_DOUBLE_CHECK = 4;
    /**
     * Both pairs use 1 for success and 2 for failure, so a result code only has meaning together
     * with its request code.
     */
    public static final int RESULT_CODE_BIND_SUCCESS = 1;
    public static final int RESULT_CODE_BIND_FAILE = 2;
    public static final int RESULT_CODE_DOUBLE_CHECK_SUCCESS = 1;
    public static final int RESULT_CODE_DOUBLE_CHECK_FAILE = 2;
    private static final String TAG;
    private static final int REQUEST_SET_LOCK = 17;
    /**
     * Extra keys put on the lock-screen intents, carrying the login password and a true flag.
     */
    public static final String PASSWORD = "password";
    public static final String LOCK_FROM_LOGIN = "fromlogin";
    /**
     * Text of the password field at the moment of the last Login call. It is sent on to the lock
     * setup screens.
     */
    String password;

    static {
        // Canonical class name, used as the log tag in onActivityResult.
        TAG = LoginActivity.class.getCanonicalName();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.layout_aty_login);
        // Every time this screen is created, the whole ACache for the application context is
        // emptied before any view is bound.
        ACache.get(Utils.getContext()).clear();
        // Binding must follow setContentView and come before updateView and initEvent, which use
        // the bound fields; in any other order those fields would still be null.
        ButterKnife.bind(this);
        updateView();
        initEvent();
    }

    private void updateView() {
        // The stored flag sets the checkbox first, because its state decides whether the saved
        // password is prefilled two lines down.
        ckbRememberPass.setChecked(SharedPreferenceUtils.getRememberPassword());
        // These prefills happen before the watchers are registered, so they do not show the clear
        // icons.
        mEditAcount.setText(SharedPreferenceUtils.getSavedLoginUserAcount());
        if (ckbRememberPass.isChecked()) mEditPasswd.setText(SharedPreferenceUtils.getSavedUserPass());

        // onTextChanged only shows the icon and afterTextChanged only hides it. For example,
        // deleting the last character makes s empty, so nothing is shown, and afterTextChanged
        // then finds the field empty and hides the icon.
        mEditAcountWacher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString())) {
                    mImAcountCancel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(mEditAcount.getText().toString())) {
                    mImAcountCancel.setVisibility(View.GONE);
                }
            }
        };
        // Same show/hide logic as the account watcher, applied to the password field and its clear
        // icon.
        mEditPassWacher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringUtils.isEmpty(s.toString())) {
                    mImPassCancel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(mEditPasswd.getText().toString())) {
                    mImPassCancel.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * The watchers are registered here, after updateView has prefilled the fields.
     */
    private void initEvent() {
        mTvLogin.setOnClickListener(this);
        mEditAcount.addTextChangedListener(mEditAcountWacher);
        mEditPasswd.addTextChangedListener(mEditPassWacher);
        mImAcountCancel.setOnClickListener(this);
        mImPassCancel.setOnClickListener(this);
        txtTourist.setOnClickListener(this);
        rltRememberPass.setOnClickListener(this);
        tvForgotPwd.setOnClickListener(this);
        // Focus swaps the underline drawable between the active and the plain version, so only the
        // focused field's line is highlighted.
        mEditAcount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    accountUnderline.setBackground(getResources().getDrawable(R.drawable.activt_underline));
                }else{
                    accountUnderline.setBackground(getResources().getDrawable(R.drawable.underline));
                }
            }
        });
        mEditPasswd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    passwordUnderline.setBackground(getResources().getDrawable(R.drawable.activt_underline));
                }else{
                    passwordUnderline.setBackground(getResources().getDrawable(R.drawable.underline));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_login_cancel_acount:
                mEditAcount.setText("");
                mImAcountCancel.setVisibility(View.GONE);
                break;

            case R.id.id_login_cancel_passwd:
                mEditPasswd.setText("");
                mImPassCancel.setVisibility(View.GONE);
                break;

            case R.id.id_login_tv_login:
                Login();
                break;

            case R.id.rlt_ckb_remember_password:
                // The preference is written with the negation of the current state before the
                // checkbox flips. Example: checked true stores false, and the box then becomes
                // unchecked, so both end with the same value.
                SharedPreferenceUtils.setRememberPassword(!ckbRememberPass.isChecked());
                ckbRememberPass.setChecked(!ckbRememberPass.isChecked());
                break;

            case R.id.tv_forgot_pwd:
                // The target URL is chosen by the app's package name. For any package other than
                // the two named, no activity starts and the tap does nothing.
                Intent forgetPwd = new Intent(this, BaseOpenNetViewActivity.class);
                forgetPwd.putExtra("title", "忘记密码");
                String packageName = getPackageName();
                forgetPwd.putExtra("hide_toolbar", "Y");
                if("com.catlbattery.prod".equals(packageName)){
                    forgetPwd.putExtra("target_url","https://portal.example:8443/info/index.html");
                    startActivity(forgetPwd);
                }else if("com.catlbattery.test".equals(packageName)){
                    forgetPwd.putExtra("target_url","http://portal-test.example:6388/info/index.html");
                    startActivity(forgetPwd);
                }
                break;
            case R.id.txt_tourist:
                // Returning here skips the tourist screen while a login started by Login is still
                // counted as active.
                if(mHaslogin) return;
                Intent touristIntent = new Intent(this, TouristActivity.class);
                startActivity(touristIntent);
                break;
        }
    }

    /**
     * Uses the same package-name choice as the forgot-password link, with a different page; for
     * other packages nothing starts.
     */
    @OnClick(R.id.tv_domain_account)
    public void onDomainAccountClick() {
        Intent forgetPwd = new Intent(this,BaseOpenNetViewActivity.class);
        forgetPwd.putExtra("title","域账号解锁");
        String packageName = getPackageName();
        forgetPwd.putExtra("hide_toolbar", "Y");
        if("com.catlbattery.prod".equals(packageName)){
            forgetPwd.putExtra("target_url","https://portal.example:8443/deblocking/index.html");
            startActivity(forgetPwd);
        }else if("com.catlbattery.test".equals(packageName)){
            forgetPwd.putExtra("target_url","http://portal-test.example:6388/deblocking/index.html ");
            startActivity(forgetPwd);
        }
    }

    @Override
    protected void onBindMobile(String token) {
        super.onBindMobile(token);
        Intent bindMobile = new Intent(this,BindPhoneActivity.class);
        bindMobile.putExtra("token", token);
        bindMobile.putExtra("EXTRA_ACTION", "ACTION_DEFAULT");
        startActivityForResult(bindMobile, REQUEST_CODE_BIND_MOBILE);
    }

    @Override
    protected void onDoubleCheck(final String phone, final String token, final int type) {
        TipDialog.Builder builder = new TipDialog.Builder(this);
        String content;
        if (type == DoubleCheckActivity.TYPE_DOUBLE_CHECK) {
            content = "为保障您的账户安全，我们将通过短信验证您的身份";
        } else {
            content = "您正在使用新手机或切换了账号登陆，为保障您的账户安全，我们将通过短信验证您的身份";
        }
        TipDialog dialog = builder.setTitle("身份验证").setContent(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent doubleCheck = new Intent(LoginActivity.this, DoubleCheckActivity.class);
                        doubleCheck.putExtra("phone", phone);
                        doubleCheck.putExtra("token", token);
                        doubleCheck.putExtra("type",type);
                        startActivityForResult(doubleCheck, REQUEST_CODE_DOUBLE_CHECK);
                        dialog.dismiss();
                    }
                })
                .create();
        // With both settings off, neither an outside tap nor back closes the dialog, so the
        // confirm button is the only way forward.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The flag, the disabled button and the progress bar are all set before startLogin, so a
     * second tap cannot start another login while this one runs.
     */
    private void Login() {
        mHaslogin = true;
        password = mEditPasswd.getText().toString();
        mTvLogin.setEnabled(false);
        mProLoading.setVisibility(View.VISIBLE);
        startLogin(mEditAcount.getText().toString(), password);
    }

    @Override
    public void loginError(int errorCode, String... error) {
        mHaslogin = false;
        mProLoading.setVisibility(View.GONE);
        mTvLogin.setEnabled(true);
        super.loginError(errorCode, error);
    }

    @Override
    public void loginSuccess() {
        mProLoading.setVisibility(View.GONE);
        mTvLogin.setEnabled(true);
        if (!SharedPreferenceUtils.getIsInitAPPS()){
            setLock();
        }else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes are logged at error level on every result.
        Log.e(TAG,requestCode+"--"+resultCode);
        // For the init screen, result 2 goes to the main page and 3 shows a failure toast and
        // clears the login state; any other result code does nothing.
        if (requestCode == REQUEST_CODE_INIT && resultCode == 2) {
            goMainPage();
        } else if(requestCode == REQUEST_CODE_INIT && resultCode == 3){
            Toast.makeText(this, "数据初始化失败", Toast.LENGTH_SHORT).show();
            mHaslogin = false;
            mProLoading.setVisibility(View.GONE);
        } else if (requestCode == REQUEST_CODE_BIND_MOBILE) {
            if (resultCode == RESULT_CODE_BIND_SUCCESS) {
                loginSuccess();
            } else if (resultCode == RESULT_CODE_BIND_FAILE) {
                // If the extras are absent, the error code falls back to 0 and the message array
                // is passed on as returned.
                int errorCode = data.getIntExtra("code", 0);
                String[] message = data.getStringArrayExtra("msg");
                loginError(errorCode, message);
            }
        } else if (requestCode == REQUEST_CODE_DOUBLE_CHECK) {
            if (resultCode == RESULT_CODE_DOUBLE_CHECK_SUCCESS) {
                loginSuccess();
            } else if (resultCode == RESULT_CODE_DOUBLE_CHECK_FAILE) {
                int errorCode = data.getIntExtra("code", 0);
                String[] message = data.getStringArrayExtra("msg");
                loginError(errorCode, message);
            }
        }else if ( requestCode == REQUEST_SET_LOCK){
            // A fingerprint error falls back to pattern setup under the same request code. A
            // pattern result of either success or failure continues to app init, so a failed
            // pattern does not block the login. Any other result code does nothing.
            if(resultCode == FingerprintActivity.RESULT_OPEN_FINGERPRINT_SUCCESS){
                //继续初始化
                goInitApps();
            }else if(resultCode == FingerprintActivity.RESULT_OPEN_FINGERPRINT_ERROR){
                //设置图案锁
                goSetPatternPage();
            }else if(resultCode == PatternLockFragment.RESULT_PATTERN_NEW_OK){
                goInitApps();
            }else if(resultCode == PatternLockFragment.RESULT_PATTERN_NEW_FAILED){
                goInitApps();
            }
        }
    }

    /**
     * The answer comes back as REQUEST_CODE_INIT, where 2 and 3 are handled.
     */
    private void goInitApps() {
        Intent intent = new Intent(this, AppInitActivity.class);
        startActivityForResult(intent, REQUEST_CODE_INIT);
    }

    private void goMainPage() {
        // finish() removes the login screen, so back from MainActivity does not return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void goSetFingerPrintPage(){
        Intent lock_intent = new Intent(this, FingerprintActivity.class);
        // Asks FingerprintActivity to open fingerprint unlock and marks the request as coming from
        // login, with the password attached.
        lock_intent.putExtra("action", FingerprintActivity.ACTION_OPEN_FINGERPRINT);
        lock_intent.putExtra(LOCK_FROM_LOGIN,true);
        lock_intent.putExtra(PASSWORD,password);
        startActivityForResult(lock_intent, REQUEST_SET_LOCK);
    }

    private void goSetPatternPage(){
        Intent lock_intent = new Intent(this, PatternLockActivity.class);
        lock_intent.putExtra("ACTIVE_MODE", PatternLockFragment.ACTIVE_MODE_NEW_PATTERN);
        lock_intent.putExtra(LOCK_FROM_LOGIN,true);
        lock_intent.putExtra(PASSWORD,password);
        startActivityForResult(lock_intent, REQUEST_SET_LOCK);
    }

    private void setLock(){
        // Fingerprint setup is offered when Utils.isFingerprintEnable returns true; otherwise the
        // user goes straight to pattern setup.
        if(Utils.isFingerprintEnable(this)){
            goSetFingerPrintPage();
        }else{
            goSetPatternPage();
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the progress bar before the default back handling runs.
        mProLoading.setVisibility(View.GONE);
        super.onBackPressed();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart does not run on the first start, where initEvent has already added the
        // watchers. Pairing this with onStop keeps each watcher registered once at a time.
        mEditAcount.addTextChangedListener(mEditAcountWacher);
        mEditPasswd.addTextChangedListener(mEditPassWacher);
    }

    @Override
    protected void onStop() {
        // While the activity is stopped, changes to either field do not toggle the clear icons.
        mEditAcount.removeTextChangedListener(mEditAcountWacher);
        mEditPasswd.removeTextChangedListener(mEditPassWacher);
        super.onStop();
    }
}
