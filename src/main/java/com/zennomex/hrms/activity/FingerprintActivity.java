/*
 * Runs one of three fingerprint flows chosen by the action extra: turning fingerprint login on,
 * turning it off, or unlocking the app with a fingerprint. onCreate reads the intent, adapts the
 * views to the mode and starts a fingerprint scan when Utils.isFingerprintEnable allows. The
 * success callback then branches on actionMode. Open and close report their outcome to the caller
 * through setResult codes. Unlock either logs in with the account and password kept in
 * SharedPreferenceUtils or returns a verify result. A back press maps each mode to its error code,
 * and an action sheet lets the user switch to pattern or password login.
 */
package com.zennomex.hrms.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.ImageLoadUtils;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.ActionSheet;
import com.zennomex.hrms.view.DialogMaintain;
import com.zennomex.hrms.fragment.PatternLockFragment;

/** 指纹设置与指纹解锁 */
public class FingerprintActivity extends BaseLoginActivity implements View.OnClickListener {
    /**
     * Intent extra key for the mode; readIntent falls back to ACTION_OPEN_FINGERPRINT when it is
     * absent.
     */
    public static final String ACTION = "action";

    /** 打开*/
    public static final int ACTION_OPEN_FINGERPRINT = 0;

    /** 关闭*/
    public static final int ACTION_CLOSE_FINGERPRINT = 1;

    /** 解锁*/
    public static final int ACTION_UNLOCK_FINGERPRINT = 2;

    /**
     * Request code for the pattern-lock screen that goPatternPage starts when needlogin is false.
     * onActivityResult matches it to pass that screen's result code on.
     */
    public static final int REQUEST_CODE_VERIFY_PASSWORD  = 2;

    /** 验证密码成功*/
    public static final int RESULT_CODE_VERIFY_SUCCESS = 3;

    /** 验证密码失败*/
    public static final int RESULT_CODE_VERIFY_ERROR = 4;

    /** 打开成功*/
    public static final int RESULT_OPEN_FINGERPRINT_SUCCESS = 5;

    /** 打开失败*/
    public static final int RESULT_OPEN_FINGERPRINT_ERROR = 6;

    /** 关闭成功*/
    public static final int RESULT_CLOSE_FINGERPRINT_SUCCESS= 7;

    /** 关闭失败*/
    public static final int RESULT_CLOSE_FINGERPRINT_ERROR = 8;
    private FingerprintManager fingerprintManager;

    //0:打开，1:关闭，2:解锁
    private int actionMode = ACTION_OPEN_FINGERPRINT;
    private ImageView imgFingerPrint;
    private TextView txtFingerPrint;
    /**
     * Stays null if initFingerprint returns early or is never called.
     */
    private FingerprintManager.AuthenticationCallback mCallback;
    private boolean isFromLogin = false;//是否是从登录页面中来的
    /**
     * Password handed over by the login screen; it is null when the extra is absent.
     * onFingerSuccess stores it for the saved account only when isFromLogin is true.
     */
    private String password;
    private ImageView imgAvatar;
    private ProgressBar progressBar;
    private TextView txtToggleLoginMethod;
    private TextView txtMainTitle;
    private TextView txtPass;

    /**
     * Used to cancel the running scan. It is null when no scan was started, which is why onDestroy
     * and goPatternPage check it first.
     */
    private CancellationSignal signal;
    private View mStatusBarView;
    private RelativeLayout.LayoutParams mStatusBarViewLp;
    /**
     * When true, a successful unlock logs in again with the stored credentials; when false, the
     * caller only gets a verify result code. Read from NEED_LOGIN with a default of true, and
     * passed on to the pattern screen.
     */
    private boolean needlogin = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_fingerprint);
        setStatusBar(false);
        mStatusBarView = findViewById(R.id.id_statusbar_view);

        if (Build.VERSION.SDK_INT < 23 && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        mStatusBarViewLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(mStatusBarViewLp);

        //读取传递过来的参数
        readIntent(getIntent());
        // readIntent must run before initView and initData, since both branch on actionMode and
        // isFromLogin.
        initView();
        initData();
    }

    private void readIntent(Intent intent) {
        this.actionMode = intent.getIntExtra(ACTION, ACTION_OPEN_FINGERPRINT);
        this.isFromLogin = intent.getBooleanExtra("fromlogin", false);
        this.password = intent.getStringExtra("password");
        this.needlogin = intent.getBooleanExtra("NEED_LOGIN", true);
    }

    private void initView() {
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
        this.imgFingerPrint = (ImageView) findViewById(R.id.img_fingerprint);
        this.txtFingerPrint = (TextView) findViewById(R.id.txt_fingerprint_tip);
        this.txtToggleLoginMethod = (TextView) findViewById(R.id.txt_toggle_method);
        this.txtMainTitle = (TextView) findViewById(R.id.txt_title);
        this.imgAvatar = (ImageView) findViewById(R.id.img_avatar);
        this.txtPass = (TextView) findViewById(R.id.txt_pass);
        // Only unlock mode shows the method toggle and the saved avatar, with man_portrait as the
        // fallback image; other modes hide the avatar.
        if (actionMode == ACTION_UNLOCK_FINGERPRINT) {
            txtToggleLoginMethod.setVisibility(View.VISIBLE);
            txtMainTitle.setText("指纹密码登录");
            imgAvatar.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(SharedPreferenceUtils.getSaveUserAvatar(), imgAvatar, R.drawable.man_portrait);
        } else {
            imgAvatar.setVisibility(View.GONE);
        }

        if (actionMode == ACTION_OPEN_FINGERPRINT) {
            txtMainTitle.setText("设置指纹密码");
            // When setup comes from the login screen, a skip label is offered and the lock flag is
            // set at once, before any fingerprint is read. The flag therefore stays set even if
            // the user skips.
            if (isFromLogin) {
                txtPass.setVisibility(View.VISIBLE);
                txtPass.setOnClickListener(this);
                SharedPreferenceUtils.setIsSetLock(true);
            }
        }
        // The toggle listener is attached in every mode, but only unlock mode sets the toggle
        // visible here.
        txtToggleLoginMethod.setOnClickListener(this);
    }

    private void initData() {
        this.fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        // If the device check fails, no scan starts and signal stays null, so the screen only
        // shows the unsupported message. Back still returns the mode's error code.
        if (Utils.isFingerprintEnable(getApplicationContext())) {
            txtFingerPrint.setText("请验证指纹");
            initFingerprint();
        } else {
            txtFingerPrint.setText("暂不支持在该设备上进行指纹登录");
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initFingerprint() {
        // Without USE_FINGERPRINT the method returns quietly, leaving the prompt text on screen
        // and no callback registered.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        this.mCallback = new FingerprintManager.AuthenticationCallback() {
            //当出现错误的时候回调此函数，比如多次尝试都失败了
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                super.onAuthenticationError(errMsgId, errString);
                txtFingerPrint.setText(errString);
            }

            //验证过程中有提示信息时回调此函数
            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                super.onAuthenticationHelp(helpMsgId, helpString);
                txtFingerPrint.setText(helpString);
            }

            //当验证的指纹成功时会回调此函数
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                txtFingerPrint.setText("指纹识别成功");
                // Success is dispatched by mode: open waits for a short dialog before returning,
                // close returns at once, and unlock may log in first.
                if(actionMode == ACTION_OPEN_FINGERPRINT) {
                	//打开指纹解锁
                    onFingerSuccess();
                } else if (actionMode == ACTION_CLOSE_FINGERPRINT) {
                	//关闭指纹
                    closeSuccess();
                } else if (actionMode == ACTION_UNLOCK_FINGERPRINT) {
                	//指纹解锁
                    unlockSuccess();
                }
            }

            //当指纹验证失败的时候会回调此函数
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                txtFingerPrint.setText("指纹识别失败");
            }
        };
        // A new CancellationSignal for each scan lets onDestroy and goPatternPage stop it.
        // authenticate runs with no crypto object, no flags and no handler.
        this.signal = new CancellationSignal();
        fingerprintManager.authenticate(null, signal, 0, mCallback, null);
    }

    private void onFingerSuccess() {
        Dialog dialog = DialogMaintain.DialogSample.getFingerGestureDialog(this, R.drawable.ic_fingerprint, R.drawable.complete, "已完成");
        dialog.show();
        //dialog显示800毫秒，然后隐藏
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (isFromLogin) {//从登录界面来时，保存指纹锁设置和密码
                    // Both settings are keyed by the name from getSavedLoginUserAcount, so the
                    // password stored here is the one unlockSuccess later reads back for the same
                    // account.
                    SharedPreferenceUtils.setFingerprintLock(SharedPreferenceUtils.getSavedLoginUserAcount(), true);
                    SharedPreferenceUtils.setUserPasswordForLock(SharedPreferenceUtils.getSavedLoginUserAcount(), password);
                    openSuccess();
                } else {
                    openSuccess();
                }
            }
        }, 800);

    }

    /** 打开设置成功*/
    private void openSuccess() {
        setResult(RESULT_OPEN_FINGERPRINT_SUCCESS);
        finish();
    }

    /** 打开设置失败*/
    private void openError() {
        setResult(RESULT_OPEN_FINGERPRINT_ERROR);
        finish();
    }

    /** 关闭设置成功*/
    private void closeSuccess() {
        setResult(RESULT_CLOSE_FINGERPRINT_SUCCESS);
        finish();
    }

    /** 关闭设置失败*/
    private void closeError() {
        setResult(RESULT_CLOSE_FINGERPRINT_ERROR);
        finish();
    }

    /** 指纹解锁成功*/
    private void unlockSuccess() {
    	// With needlogin, the stored account and its lock password go to the base class login, and
    	// the progress bar stays visible until loginSuccess or loginError hides it. Otherwise the
    	// caller just gets RESULT_CODE_VERIFY_SUCCESS.
    	if (needlogin) {
            String name = SharedPreferenceUtils.getSavedLoginUserAcount();
            super.startLogin(name, SharedPreferenceUtils.getUserPasswordForLock(name));
            progressBar.setVisibility(View.VISIBLE);
        } else {
            setResult(RESULT_CODE_VERIFY_SUCCESS);
            finish();
        }
    }

    @Override
    public void loginError(int type, String... errorMsg) {
        // Hides the progress bar that unlockSuccess showed, then leaves the rest of the error
        // handling to the base class.
        progressBar.setVisibility(View.GONE);
        super.loginError(type, errorMsg);
    }

    @Override
    public void loginSuccess() {
        progressBar.setVisibility(View.GONE);
        super.loginSuccess();
    }

    /** 指纹解锁失败*/
    private void unlockError() {
        setResult(RESULT_CODE_VERIFY_ERROR);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops a pending scan so it does not outlive the screen.
        if (signal != null) {
            signal.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never calls super; each mode finishes with its error result instead. For example,
        // unlock returns RESULT_CODE_VERIFY_ERROR (4). An actionMode outside 0 to 2 makes back do
        // nothing.
        if(actionMode == ACTION_OPEN_FINGERPRINT) {
            openError();
        } else if (actionMode == ACTION_CLOSE_FINGERPRINT) {
            closeError();
        } else if (actionMode == ACTION_UNLOCK_FINGERPRINT) {
            unlockError();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_pass:
                // Skipping setup reuses the back path, so in open mode the caller receives
                // RESULT_OPEN_FINGERPRINT_ERROR.
                onBackPressed();
                break;
            case R.id.txt_toggle_method:
                showActionSheetMethod();
                break;
        }
    }

    /**选择解锁方式：手势解锁还是密码登录 */
    public void showActionSheetMethod() {
        // The theme is switched before the ActionSheet is built so the sheet takes the
        // ActionSheetStyleIOS7 style.
        setTheme(R.style.ActionSheetStyleIOS7);
        ActionSheet customActionSheet = new ActionSheet(this);
        customActionSheet.setTitle("请选择登录方式");
        customActionSheet.setCancelButtonTitle("取消");
        // The item list depends on whether the saved account has a pattern, so positions shift.
        // With a pattern, 0 is pattern and 1 is password login; without one, 0 is password login.
        // The listener reads the same final flag, so each position maps to its label.
        final boolean isPttern = SharedPreferenceUtils.hasPatternByUser(SharedPreferenceUtils.getSavedLoginUserAcount());
        if (isPttern) {
            customActionSheet.addItems("手势解锁登录", "用户名密码登录");
        } else {
            customActionSheet.addItems("用户名密码登录");
        }
        customActionSheet.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                switch (itemPosition) {
                    case 0:
                        if (isPttern) {
                            goPatternPage();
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
        customActionSheet.setCancelableOnTouchMenuOutside(true);
        customActionSheet.showMenu();
    }

    /** 跳转手势解锁页面*/
    private void goPatternPage() {
        // Stops the fingerprint scan first, since this screen may stay alive underneath while the
        // pattern screen verifies.
        if (signal != null) {
            signal.cancel();
        }
        Intent intent = new Intent(this, PatternLockActivity.class);
        intent.putExtra("ACTIVE_MODE", PatternLockFragment.ACTIVE_MODE_VERIFY);
        intent.putExtra("NEED_LOGIN",needlogin);
        // Without login, the pattern screen is started for a result, which onActivityResult
        // forwards to this screen's caller. With login, the pattern screen replaces this one.
        if(!needlogin){
            startActivityForResult(intent,REQUEST_CODE_VERIFY_PASSWORD);
        }else{
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pattern screen's result code is forwarded, not its data, and this screen closes
        // with no transition animation.
        if (requestCode == REQUEST_CODE_VERIFY_PASSWORD) {
            setResult(resultCode);
            finish();
            overridePendingTransition(0,0);
        }
    }

    private void goLoginPage() {
        // The saved password is overwritten with an empty string before the login screen opens.
        // finishAffinity then closes this screen along with the activities below it in the task
        // that share its affinity.
        SharedPreferenceUtils.saveUserPass("");
        startActivity(new Intent(this, LoginActivity.class));
        finishAffinity();
    }
}
