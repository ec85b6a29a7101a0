/*
 * Shows a full-screen ad image with a three-second skip countdown, then sends the user onward.
 * Tapping skip, the countdown ending and the back key all run the same skip handler. That handler
 * cancels the timer and asks getLoginMethod where to go: the login page, a pattern or fingerprint
 * lock page, or MainActivity. Lock pages are opened for a result. onActivityResult turns their
 * outcome into the main page, another pattern attempt or the login page. Tapping an ad that has a
 * redirect URL sets requestWeb, and the ad bean then rides along under EXTRA_ADS.
 */
package com.zennomex.hrms.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.hrms.MainActivity;
import com.zennomex.hrms.R;
import com.zennomex.hrms.bean.AdsBean;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.fragment.PatternLockFragment;

import io.rong.imlib.model.Message;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

public class AdsActivity extends AppCompatActivity {
    public static final int REQUEST_WEB = 300;
    public static final String EXTRA_ADS = "EXTRA_ADS";
    private static final String TAG = "AdsActivity";
    private ImageView ivBigPic;
    private TextView tvSkip;
    private CountDownTimer timer;
    /**
     * This is true only after the user taps the ad image. Each go*Page method checks it to decide
     * whether to add the ad bean to its intent.
     */
    private boolean requestWeb = false;
    private AdsBean ads;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_aty_ads);
        tvSkip = (TextView) findViewById(R.id.tv_skip);
        ivBigPic = (ImageView) findViewById(R.id.iv_pic);
        // The ad is optional. With no EXTRA_ADS extra, ads stays null, no image is loaded and the
        // page only counts down.
        Serializable object = getIntent().getSerializableExtra(EXTRA_ADS);
        if (object != null) {
            ads = (AdsBean) object;
        }

        if (ads != null) {
            String fileName = ads.getFileName();
            // The ad file is looked up by name in the app's internal files directory.
            String path = getFilesDir() + File.separator + fileName;
            loadImage(path);
            // Clicks are wired only when the material type is not "0" and at least one of the two
            // redirect URLs is non-empty.
            if (!"0".equals(ads.getMaterialType()) && (!StringUtils.isEmpty(ads.getContentRedirectUrl()) || !StringUtils.isEmpty(ads.getRedirectUrl()))) {
                //点击跳转
                ivBigPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestWeb = true;
                        // An ad tap reuses the skip handler, so it takes the same route as
                        // skipping, only with requestWeb set.
                        tvSkip.performClick();
                    }
                });

            }
        }

        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling keeps onFinish from running this handler a second time after a manual
                // skip.
                timer.cancel();
                boolean isToLogin = getLoginMethod();
                if (!isToLogin) {
                    goMainPage();
                }
            }
        });

        final int skipTimeMs = 3000;
        tvSkip.setText(String.format(Locale.getDefault(), "跳过 %d", skipTimeMs / 1000));
        // The extra 150 ms absorbs the small delay before each tick, so truncation still shows 3,
        // 2, 1. For example, a first tick at 3140 ms gives 3.14, cast to 3. A bare 3000 ms timer
        // would read about 2.99 and show 2.
        timer = new CountDownTimer(skipTimeMs + 150, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {//millisUntilFinished：剩余时间
                String skip = String.format(Locale.getDefault(), "跳过 %d", (int) (millisUntilFinished / 1000.0));
                tvSkip.setText(skip);
            }

            @Override
            public void onFinish() {//回调结束时
                tvSkip.setText("跳过");
                // When the countdown ends, routing runs through the skip handler as if the user
                // had tapped it.
                tvSkip.performClick();
            }
        };
        timer.start();

        tvSkip.animate().alpha(1f).setStartDelay(100).setDuration(800)
                .setInterpolator(new OvershootInterpolator()).start();
    }

    /**
     * The image file is decoded on a background thread and shown in onPostExecute on the main
     * thread.
     */
    private void loadImage(String path) {
        new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... params) {
                String path = params[0];
                Bitmap bitmap = null;
                try {
                    // decodeFile returns null for a missing or undecodable file. The catch covers
                    // anything it throws.
                    bitmap = BitmapFactory.decodeFile(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    ivBigPic.setImageBitmap(bitmap);
                    ivBigPic.animate().alpha(1f).setStartDelay(100)
                            .setDuration(800).start();
                } else {
                    // With no image to show, the ad page closes itself.
                    finish();
                }
                super.onPostExecute(bitmap);
            }
        }.execute(path);
    }

    /**
     * 判断进入方式
     *
     * @return false: go main page; true: another page has been opened.
     */
    private boolean getLoginMethod() {
        // A missing token sends the user to login. With a token, the lock pages apply only once
        // the time since the last exit reaches the hmap_lock_time resource. Otherwise this returns
        // false and the caller opens MainActivity.
        boolean isToLogin = false;
        if (StringUtils.isEmpty(SharedPreferenceUtils.getToken())) {
            //未登录过,跳转到登录页面
            goLoginPage();
            isToLogin = true;
        } else {
            //获取上一次离开app的时间
            long lastExitTime = SharedPreferenceUtils.getLastExitTime();
            if (System.currentTimeMillis() - lastExitTime >= getResources().getInteger(R.integer.hmap_lock_time)) {
                String currentUseracount = SharedPreferenceUtils.getSavedLoginUserAcount();
                boolean isHasPattern = SharedPreferenceUtils.hasPatternByUser(currentUseracount);
                // Fingerprint counts only if the user enabled it and Utils.isFingerprintEnable
                // also reports true.
                boolean isHasFinger = SharedPreferenceUtils.getFingetprintLockStatus(currentUseracount) && Utils.isFingerprintEnable(this);
                //判断系统解锁有无密码
                if (isHasPattern || isHasFinger) {
                    // When both are set up, the pattern lock takes priority over fingerprint.
                    if (isHasPattern) {
                        int activeTime = getResources().getInteger(R.integer.pattern_wrong_times);
                        int wrongTime = SharedPreferenceUtils.getPatternWrongTime();
                        // Once the stored wrong count reaches pattern_wrong_times, the pattern
                        // page is skipped for login. For example, with a limit of 5, a count of 5
                        // goes to login and a count of 4 goes to the pattern page.
                        if (wrongTime >= activeTime) {
                            goLoginPage();
                            isToLogin = true;
                        } else {
                            goPatternPage();//跳转到图案页面
                            isToLogin = true;
                        }
                    } else if (isHasFinger) {
                        goFingerPrintPage();
                        isToLogin = true;
                    }
                } else {
                    goLoginPage();
                    isToLogin = true;
                }
            } else {
                //上次活动时间没有超时, 进入主页
            }
        }
        return isToLogin;
    }

    /**
     * 跳转到指纹页面
     */
    private void goFingerPrintPage() {
        Intent intent = new Intent(this, FingerprintActivity.class);
        //action = 2，开启指纹页面
        intent.putExtra("action", FingerprintActivity.ACTION_UNLOCK_FINGERPRINT);
        intent.putExtra("NEED_LOGIN", false);
        // The incoming BUNDLE_EXTRA and MESSAGE_BEAN extras are forwarded, so the lock page
        // receives them too.
        setMainIntentParams(intent);
        if (requestWeb) {
            intent.putExtra(EXTRA_ADS, ads);
        }
        // REQUEST_CODE_LOCK is matched in onActivityResult. Pattern and fingerprint pages share it.
        startActivityForResult(intent, SplashActivity.REQUEST_CODE_LOCK);
        overridePendingTransition(0, 0);
    }

    /**
     * 跳转到图案页面
     */
    private void goPatternPage() {
        Intent intent = new Intent(this, PatternLockActivity.class);
        intent.putExtra("ACTIVE_MODE", PatternLockFragment.ACTIVE_MODE_VERIFY);
        intent.putExtra("NEED_LOGIN", false);
        setMainIntentParams(intent);
        if (requestWeb) {
            intent.putExtra(EXTRA_ADS, ads);
        }
        startActivityForResult(intent, SplashActivity.REQUEST_CODE_LOCK);
        overridePendingTransition(0, 0);
    }

    private void goLoginPage() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        // The login page replaces this activity instead of returning a result to it.
        finish();
    }

    private void setMainIntentParams(Intent intent) {
        // Each extra is copied only when present in the intent that started this activity.
        Bundle bundle = getIntent().getBundleExtra("BUNDLE_EXTRA");
        if (bundle != null) {
            intent.putExtra("BUNDLE_EXTRA", bundle);
        }
        Message message = getIntent().getParcelableExtra("MESSAGE_BEAN");
        if (message != null) {
            intent.putExtra("MESSAGE_BEAN", message);
        }
    }

    private void goMainPage() {
        Intent intent = new Intent(this, MainActivity.class);
        if (requestWeb) {
            intent.putExtra(EXTRA_ADS, ads);
        }
        setMainIntentParams(intent);
        startActivity(intent);
        // Finishing keeps the ad page out of the back stack behind MainActivity.
        finish();
    }

    /**
     * 接收图案密码页面,指纹页面返回的结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_UNLOCK_SUCCESS and RESULT_PATTERN_VERIFY_OK both lead to the main page.
        if (requestCode == SplashActivity.REQUEST_CODE_LOCK && resultCode == SplashActivity.RESULT_UNLOCK_SUCCESS) {
            goMainPage();
        } else if (requestCode == SplashActivity.REQUEST_CODE_LOCK && resultCode == SplashActivity.RESULT_UNLOCK_ERROR) {
            //输错次数多时，提供重试，判断次数，再给予操作
            String useracount = SharedPreferenceUtils.getSavedLoginUserAcount();
            int patternbutTime = getResources().getInteger(R.integer.pattern_wrong_times);
            int TimeFlag = SharedPreferenceUtils.getPatternWrongTime();
            // The pattern page reopens only while the user still has a pattern and the stored
            // wrong count is below pattern_wrong_times. Otherwise the saved password is
            // overwritten and the user must log in.
            if (SharedPreferenceUtils.hasPatternByUser(useracount) && TimeFlag < patternbutTime) {
                //提示后使用该用户继续使用个人密码
                goPatternPage();
            } else {
                //重新登录
                SharedPreferenceUtils.saveUserPass("");
                goLoginPage();
                overridePendingTransition(0, 0);
            }
        } else if (requestCode == SplashActivity.REQUEST_CODE_LOCK && resultCode == PatternLockFragment.RESULT_PATTERN_VERIFY_OK) {
            //使用密码解锁
            goMainPage();
        } else if (requestCode == SplashActivity.REQUEST_CODE_LOCK && resultCode == PatternLockFragment.RESULT_PATTERN_VERIFY_FAILED) {
            //点击“使用其他方式”返回登录页面
            SharedPreferenceUtils.saveUserPass("");
            goLoginPage();
            overridePendingTransition(0, 0);
        } else if (requestCode == REQUEST_WEB) {
            //如果广告已经打开过，不再打开
            requestWeb = false;
            goMainPage();
            overridePendingTransition(0, 0);
        }
    }

    //返回键立刻结束广告
    @Override
    public void onBackPressed() {
        // The back key acts as an immediate skip instead of simply leaving the activity.
        timer.cancel();
        tvSkip.performClick();//再走一遍流程
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they no longer touch the views of a destroyed activity.
        timer.cancel();
        super.onDestroy();
    }
}
