/*
 * Hosts a pattern-lock screen and an identity-verification screen in one container and switches
 * between them according to the mode passed in the intent. readIntent must run before
 * initFragment, which adds both fragments and then shows one and hides the other. For modify,
 * login-only, and new-pattern without the fromlogin flag, verification comes first, and its
 * OnPatternResult callback decides what follows. Fingerprint verification can stand in for pattern
 * entry, and an action sheet offers a fall back to full login. Back presses, login-only success,
 * fingerprint success and request code 2 each set a result code before the screen closes.
 */
package com.zennomex.hrms.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.fragment.LoginVerifyFragment;
import com.zennomex.hrms.fragment.PatternLockFragment;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.ActionSheet;
import com.zennomex.hrms.view.DialogFingerprint;

public class PatternLockActivity extends BaseLoginActivity implements View.OnClickListener {
    /**
     * Mode value defined by this activity alongside the modes in PatternLockFragment. It only
     * verifies identity and then returns, without opening pattern entry.
     */
    public static final int ACTIVE_MODE_LOGIN_ONLY = 201;

    /**
     * Result codes used only in login-only mode: the OK code comes from the verification callback,
     * the failed code from onBackPressed.
     */
    public static final int RESULT_LOGIN_ONLY_OK = 202;
    public static final int RESULT_LOGIN_ONLY_FAILED = 203;
    private PatternLockFragment lockFragment;
    private LoginVerifyFragment verifyFragment;
    /**
     * Read from the ACTIVE_MODE extra and left at 0 when the extra is absent.
     */
    private int mode = 0;
    private String password;
    /**
     * When true in new-pattern mode, the verification screen is skipped and pattern entry opens
     * directly.
     */
    private boolean isFromLogin = false;
    private boolean needlogin = true;

    private TextView txtTitle;
    private ProgressBar progressBar;
    private RelativeLayout rltTitle;

    public interface OnPatternResult {
        void onLoginVerify();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_pattern_lock);
        initBar();
        readIntent(getIntent());
        initFragment();
        String user = SharedPreferenceUtils.getSavedLoginUserAcount();
        // Fingerprint is offered automatically only in verify mode, when Utils reports fingerprint
        // support and the saved account has fingerprint lock turned on.
        if (mode == PatternLockFragment.ACTIVE_MODE_VERIFY && Utils.isFingerprintEnable(this) && SharedPreferenceUtils.getFingetprintLockStatus(user)) {
            openFingerVerify();
        }
    }

    private void openFingerVerify() {
        DialogFingerprint dialogFingerprint = DialogFingerprint.newInstance(this, new DialogFingerprint.DialogListener() {
            @Override
            public void onFingerprintVerifySuccess() {
                setResult(PatternLockFragment.RESULT_PATTERN_VERIFY_OK);
                finish();
            }

            @Override
            public void onFingerprintVerifyCancel() {
            }
        });
        dialogFingerprint.show();
    }

    private void readIntent(Intent intent) {
        mode = intent.getIntExtra("ACTIVE_MODE", 0);
        isFromLogin = intent.getBooleanExtra("fromlogin", false);
        password = intent.getStringExtra("password");
        needlogin = intent.getBooleanExtra("NEED_LOGIN", true);
    }

    /**
     * 首次进入或 通过界面进入时, 正常创建fragment
     */
    private void initFragment() {
        lockFragment = PatternLockFragment.newInstance();
        verifyFragment = LoginVerifyFragment.newInstance();
        // Both fragments share fl_container, and visibility is later switched with show and hide
        // rather than replace, so each fragment keeps its state.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, lockFragment).add(R.id.fl_container, verifyFragment).commit();

        // Example: NEW_PATTERN with fromlogin true goes straight to pattern entry. With fromlogin
        // false the user verifies identity first, and the callback then opens pattern entry in
        // new-pattern mode.
        if (mode == PatternLockFragment.ACTIVE_MODE_NEW_PATTERN) {
            if (isFromLogin) {
                showPatternLock(mode);
            } else {
                showLogin();
                verifyFragment.setResult(result);
            }
        } else if (mode == PatternLockFragment.ACTIVE_MODE_MODIFY) {
            showLogin();
            verifyFragment.setResult(result);
        } else if (mode == ACTIVE_MODE_LOGIN_ONLY) {
            showLogin();
            verifyFragment.setResult(result);
        } else {
            // Any mode not matched above asks for the existing pattern.
            showPatternLock(PatternLockFragment.ACTIVE_MODE_VERIFY);
        }
    }

    /*** 显示手势密码界面 */
    private void showPatternLock(int imode) {
        // The title bar is hidden on the pattern screen and shown again by showLogin.
        rltTitle.setVisibility(View.GONE);
        txtTitle.setText("手势密码");
        lockFragment.setMode(imode);
        // The intent values are pushed on each switch, so the fragment receives them whichever
        // path led here.
        lockFragment.setIntentExtra(isFromLogin, password, needlogin);
        getSupportFragmentManager().beginTransaction()
                .show(lockFragment).hide(verifyFragment).commit();
    }

    /*** 显示登录界面 */
    private void showLogin() {
        rltTitle.setVisibility(View.VISIBLE);
        lockFragment.setMode(mode);
        txtTitle.setText("身份验证");
        getSupportFragmentManager().beginTransaction()
                .hide(lockFragment).show(verifyFragment).commit();
    }

    private void initBar() {
        setStatusBar(false);
        View viewById = findViewById(R.id.id_statusbar_view);
        if (Build.VERSION.SDK_INT < 23 && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
            viewById.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            viewById.setBackgroundResource(R.drawable.toolbar_bg);
        }

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.gettatusBarHeight(Utils.getContext()));
        viewById.setLayoutParams(param);

        txtTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.img_back).setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        rltTitle = (RelativeLayout) findViewById(R.id.rlt_bar);
    }

    /**
     * Uses the saved account and the password stored for the lock, not the password extra. The
     * progress bar stays visible until loginError or loginSuccess hides it.
     */
    public void startLogin() {
        progressBar.setVisibility(View.VISIBLE);
        String user = SharedPreferenceUtils.getSavedLoginUserAcount();
        String password = SharedPreferenceUtils.getUserPasswordForLock(user);
        super.startLogin(user, password);
    }

    @Override
    public void loginError(int errorType, String... object) {
        progressBar.setVisibility(View.GONE);
        super.loginError(errorType, object);
    }

    @Override
    public void loginSuccess() {
        progressBar.setVisibility(View.GONE);
        super.loginSuccess();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Assigned when the activity is constructed, so it is already set when initFragment hands it
     * to the verification fragment during onCreate.
     */
    private PatternLockActivity.OnPatternResult result = new PatternLockActivity.OnPatternResult() {
        @Override
        public void onLoginVerify() {
            if (mode == PatternLockActivity.ACTIVE_MODE_LOGIN_ONLY) {
                setResult(RESULT_LOGIN_ONLY_OK);
                finish();
            } else if (mode == PatternLockFragment.ACTIVE_MODE_MODIFY) {
                showPatternLock(PatternLockFragment.ACTIVE_MODE_MODIFY);
            } else {
                // Among the modes that register this callback, only new-pattern mode reaches this
                // branch.
                showPatternLock(PatternLockFragment.ACTIVE_MODE_NEW_PATTERN);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives a code on back.
        if (mode == PatternLockActivity.ACTIVE_MODE_LOGIN_ONLY) {
            setResult(RESULT_LOGIN_ONLY_FAILED);
        } else {
            setResult(PatternLockFragment.canceledResult);
        }
        super.onBackPressed();
    }

    public void showActionSheetMethod() {
        // The theme is changed before the sheet is built from this context.
        setTheme(R.style.ActionSheetStyleIOS7);
        final ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.setTitle("请选择登录方式");
        actionSheet.setCancelButtonTitle("取消");
        final boolean isFingerPrint = SharedPreferenceUtils.getFingetprintLockStatus(SharedPreferenceUtils.getSavedLoginUserAcount());
        if (isFingerPrint) {
            actionSheet.addItems("指纹解锁登录", "用户名密码登录");
        } else {
            actionSheet.addItems("用户名密码登录");
        }
        actionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                // With fingerprint enabled, item 0 is fingerprint and item 1 is password login.
                // Otherwise the only item, 0, is password login, so case 1 is reached only in the
                // first layout.
                switch (itemPosition) {
                    case 0:
                        if (isFingerPrint) {
                            goFingerPrintPage();
                        } else {
                            goLoginPage();
                        }
                        break;
                    case 1:
                        goLoginPage();
                        break;
                }
            }
        });
        actionSheet.setCancelableOnTouchMenuOutside(true);
        actionSheet.showMenu();
    }

    private void goFingerPrintPage() {
        openFingerVerify();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 2 the returned code is passed on unchanged and the screen closes
        // without a transition animation.
        if (requestCode == 2){
            setResult(resultCode);
            finish();
            overridePendingTransition(0, 0);
        }
    }
    public void goLoginPage(){
        // Overwrites the saved password with an empty value before the login screen opens.
        // finishAffinity then closes this activity and those below it in the task that share its
        // affinity.
        SharedPreferenceUtils.saveUserPass("");
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finishAffinity();
    }
}
