/*
 * Hosts LoginVerifyFragment below a strip as tall as the status bar and turns its verification
 * callback into a result for the caller. When EXTRA_VERIFY_ACCOUNT_ONLY is true, verification
 * returns RESULT_OK at once. Otherwise it opens FingerprintActivity and passes that screen's
 * result code back unchanged. Back returns 0 or 6, depending on the same flag.
 */
package com.zennomex.hrms.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.fragment.LoginVerifyFragment;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;

public class LoginVerifyActivity extends BaseSwipeActivity{

    private LinearLayout.LayoutParams mStatusBarViewLp;

    private LoginVerifyFragment verifyFragment;

    private View mStatusBarView;
    /**
     * Read from the launching intent in onCreate; it stays false when the extra is absent.
     */
    private boolean verifyAccountOnly = false;

    public static final String EXTRA_VERIFY_ACCOUNT_ONLY = "EXTRA_VERIFY_ACCOUNT_ONLY";

    /**
     * Handed to the fragment in initView, and invoked by it when login verification succeeds.
     */
    private PatternLockActivity.OnPatternResult result = new PatternLockActivity.OnPatternResult() {
        @Override
        public void onLoginVerify() {
                if(verifyAccountOnly){
                setResult(RESULT_OK);
                finish();
            }else{
            Intent intent = new Intent(LoginVerifyActivity.this,FingerprintActivity.class);
            intent.putExtra("action", FingerprintActivity.ACTION_OPEN_FINGERPRINT);
            // Request code 101 is not checked; onActivityResult forwards whatever result code
            // comes back.
            startActivityForResult(intent, 101);
         }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_login_verify);
        setStatusBar(false);
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        // On M and later, or on MIUI or Flyme, the drawable is set by resource id; otherwise it is
        // set through Utils.getDrawable. Both paths use the same toolbar background.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || DeviceUtil.isMiui() || DeviceUtil.isFlyme()) {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }else {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        }
        // The height comes from DeviceUtil, so the strip matches the system status bar.
        mStatusBarViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(mStatusBarViewLp);
        initView();
        verifyAccountOnly = getIntent().getBooleanExtra(EXTRA_VERIFY_ACCOUNT_ONLY,false);
    }

    private void initView() {
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        verifyFragment = LoginVerifyFragment.newInstance();
        verifyFragment.setResult(result);
        getSupportFragmentManager().beginTransaction().add(R.id.flt_login,verifyFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen ends this one with the same result code.
        setResult(resultCode);
        finish();
    }

    @Override
    public void onBackPressed() {
        // 0 is the value of RESULT_CANCELED; the full flow reports 6 instead, so callers can tell
        // the two modes apart.
        if(verifyAccountOnly) setResult(0);
        else setResult(6);
        super.onBackPressed();
    }
}
