package com.zennomex.hrms.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.fragment.PatternLockFragment;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.utils.cache.ACache;
import com.zennomex.hrms.view.TipDialog;

import io.rong.imkit.RongIM;

/**
 * Settings: gesture lock on/off and change, fingerprint lock on/off, closing push messages,
 * feedback, the app version and logout. The lock switches only change after
 * the lock screens report success.
 */
public class SetingActivity extends BaseSwipeActivity implements View.OnClickListener {

    private static final int REQUEST_OPEN_PATTERN = 0x41;
    private static final int REQUEST_CLOSE_PATTERN = 0x42;
    private static final int REQUEST_MODIFY_PATTERN = 0x43;
    private static final int REQUEST_OPEN_FINGERPRINT = 0x44;
    private static final int REQUEST_CLOSE_FINGERPRINT = 0x45;

    private CheckBox ckbPattern;
    private CheckBox ckbFingerprint;
    private CheckBox ckbPush;
    private View rltChangePattern;
    private String account;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.layout_aty_seting);
        setStatusBar(false);
        View statusBarView = findViewById(R.id.id_statusbar_view);
        if (Build.VERSION.SDK_INT < 23 && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
            statusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            statusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DeviceUtil.gettatusBarHeight(Utils.getContext())));
        setCanSwipeLeft(true);

        account = SharedPreferenceUtils.getSavedLoginUserAcount();
        ckbPattern = (CheckBox) findViewById(R.id.ckb_seting_pattern);
        ckbFingerprint = (CheckBox) findViewById(R.id.ckb_seting_fingerprint);
        ckbPush = (CheckBox) findViewById(R.id.ckb_seting_push);
        rltChangePattern = findViewById(R.id.rlt_seting_change_pattern);
        ((TextView) findViewById(R.id.txt_seting_version)).setText(DeviceUtil.getAppVersion());

        findViewById(R.id.id_seting_iv_back).setOnClickListener(this);
        findViewById(R.id.rlt_seting_pattern).setOnClickListener(this);
        rltChangePattern.setOnClickListener(this);
        findViewById(R.id.rlt_seting_push).setOnClickListener(this);
        findViewById(R.id.rlt_seting_feedback).setOnClickListener(this);
        findViewById(R.id.txt_seting_logout).setOnClickListener(this);
        View rltFingerprint = findViewById(R.id.rlt_seting_fingerprint);
        // The fingerprint row is offered only on devices that can use it.
        if (Utils.isFingerprintEnable(this)) {
            rltFingerprint.setOnClickListener(this);
        } else {
            rltFingerprint.setVisibility(View.GONE);
        }
        refreshView();
    }

    private void refreshView() {
        boolean hasPattern = SharedPreferenceUtils.hasPatternByUser(account);
        ckbPattern.setChecked(hasPattern);
        rltChangePattern.setVisibility(hasPattern ? View.VISIBLE : View.GONE);
        ckbFingerprint.setChecked(SharedPreferenceUtils.getFingetprintLockStatus(account));
        ckbPush.setChecked(SharedPreferenceUtils.getCloseInforPush());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_seting_iv_back:
                finish();
                break;
            case R.id.rlt_seting_pattern:
                if (SharedPreferenceUtils.hasPatternByUser(account)) {
                    // Turning it off needs the current pattern; no new login follows.
                    Intent intent = new Intent(this, PatternLockActivity.class);
                    intent.putExtra("ACTIVE_MODE", PatternLockFragment.ACTIVE_MODE_VERIFY);
                    intent.putExtra("NEED_LOGIN", false);
                    startActivityForResult(intent, REQUEST_CLOSE_PATTERN);
                } else {
                    // Mode 0 outside the login flow asks for the password first, then the pattern.
                    Intent intent = new Intent(this, PatternLockActivity.class);
                    intent.putExtra("ACTIVE_MODE", PatternLockFragment.ACTIVE_MODE_NEW_PATTERN);
                    startActivityForResult(intent, REQUEST_OPEN_PATTERN);
                }
                break;
            case R.id.rlt_seting_change_pattern: {
                Intent intent = new Intent(this, PatternLockActivity.class);
                intent.putExtra("ACTIVE_MODE", PatternLockFragment.ACTIVE_MODE_MODIFY);
                startActivityForResult(intent, REQUEST_MODIFY_PATTERN);
                break;
            }
            case R.id.rlt_seting_fingerprint:
                if (SharedPreferenceUtils.getFingetprintLockStatus(account)) {
                    Intent intent = new Intent(this, FingerprintActivity.class);
                    intent.putExtra(FingerprintActivity.ACTION, FingerprintActivity.ACTION_CLOSE_FINGERPRINT);
                    startActivityForResult(intent, REQUEST_CLOSE_FINGERPRINT);
                } else {
                    // The password check stores the password the fingerprint login uses later,
                    // then opens the fingerprint page and passes its result back.
                    startActivityForResult(new Intent(this, LoginVerifyActivity.class), REQUEST_OPEN_FINGERPRINT);
                }
                break;
            case R.id.rlt_seting_push:
                togglePush();
                break;
            case R.id.rlt_seting_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.txt_seting_logout:
                confirmLogout();
                break;
        }
    }

    private void togglePush() {
        boolean close = !SharedPreferenceUtils.getCloseInforPush();
        SharedPreferenceUtils.putCloseInforPush(close);
        if (close) {
            JPushInterface.stopPush(getApplicationContext());
        } else {
            JPushInterface.resumePush(getApplicationContext());
        }
        ckbPush.setChecked(close);
    }

    private void confirmLogout() {
        new TipDialog.Builder(this).setTitle("提示")
                .setContent("确定退出登录吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        logout();
                    }
                }).create().show();
    }

    /**
     * Same steps as the logout in MeFragment: cache, token and password are cleared, IM and push
     * are stopped, and only the login screen is left.
     */
    private void logout() {
        ACache.get(Utils.getContext()).clear();
        SharedPreferenceUtils.clearToken();
        SharedPreferenceUtils.saveUserPass("");
        RongIM.getInstance().logout();
        JPushInterface.stopPush(this);
        startActivity(new Intent(Utils.getContext(), LoginActivity.class));
        finishAffinity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_OPEN_PATTERN:
                if (resultCode == PatternLockFragment.RESULT_PATTERN_NEW_OK) {
                    Utils.showToast("手势密码已开启");
                }
                break;
            case REQUEST_CLOSE_PATTERN:
                if (resultCode == PatternLockFragment.RESULT_PATTERN_VERIFY_OK) {
                    SharedPreferenceUtils.removePatternPassword(account);
                    SharedPreferenceUtils.clearPatternWrongTime();
                    Utils.showToast("手势密码已关闭");
                }
                break;
            case REQUEST_MODIFY_PATTERN:
                if (resultCode == PatternLockFragment.RESULT_PATTERN_MODIFY_OK) {
                    Utils.showToast("手势密码已修改");
                }
                break;
            case REQUEST_OPEN_FINGERPRINT:
                if (resultCode == FingerprintActivity.RESULT_OPEN_FINGERPRINT_SUCCESS) {
                    SharedPreferenceUtils.setFingerprintLock(account, true);
                    Utils.showToast("指纹解锁已开启");
                }
                break;
            case REQUEST_CLOSE_FINGERPRINT:
                if (resultCode == FingerprintActivity.RESULT_CLOSE_FINGERPRINT_SUCCESS) {
                    SharedPreferenceUtils.setFingerprintLock(account, false);
                    Utils.showToast("指纹解锁已关闭");
                }
                break;
        }
        refreshView();
    }
}
