/*
 * Drives the gesture-pattern screen in one of three modes: drawing a new pattern, verifying the
 * saved one, or changing it. setMode may be called before the view exists, and onCreateView
 * applies the mode then; if called afterwards, the mode is applied at once. doActiveMode sets
 * titles and visibility and records the matching failure code in canceledResult. Each finished
 * drawing reaches onFinish, which runs next to save, compare or check the pattern against
 * preferences. It then finishes the host activity with a result code or hands control to the
 * activity for login. The host must be a PatternLockActivity.
 */
package com.zennomex.hrms.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.activity.PatternLockActivity;
import com.zennomex.hrms.utils.ImageLoadUtils;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.view.DialogMaintain;
import com.zennomex.hrms.view.PatternLockView;
import com.zennomex.hrms.view.PatternShortcutView;
import com.zennomex.hrms.view.TipDialog;

/**
 * <p>
 * 手势密码
 */
public class PatternLockFragment extends Fragment implements PatternLockView.OnNodeTouchListener,
        View.OnClickListener,PatternLockView.CallBack{

    private static final String TAG = "PatternLockFragment";

    public static final String ACTIVE_MODE = "ACTIVE_MODE";
    public static final int ACTIVE_MODE_NEW_PATTERN = 0;
    public static final int ACTIVE_MODE_VERIFY = 1;
    public static final int ACTIVE_MODE_MODIFY = 2;

    public static final int RESULT_PATTERN_NEW_OK = 101;
    public static final int RESULT_PATTERN_NEW_FAILED = 102;

    public static final int RESULT_PATTERN_VERIFY_FAILED = 103;
    public static final int RESULT_PATTERN_VERIFY_OK = 104;


    public static final int RESULT_PATTERN_MODIFY_FAILED = 105;
    public static final int RESULT_PATTERN_MODIFY_OK = 106;


    /**
     * Failure code for the current mode, set by doActiveMode. Because it is static, it is shared
     * across instances and can be read without a fragment reference.
     */
    public static int canceledResult = -1;

    private TextView tvMainTitle, tvSubTitle, tvChangeLogin, tvErrorTitle, txtPass;
    private PatternLockView lockView;
    private PatternShortcutView shortcutView;
    private ImageView imgAvatar;

    private String username;
    /**
     * First drawing while setting a new pattern; the second drawing must equal it before anything
     * is saved.
     */
    private PatternLockView.Password lastPassword;
    /**
     * Stays -1 until setMode. With -1, neither mode branch in doActiveMode runs and only the
     * account is loaded.
     */
    private int mode = -1;
    /**
     * Set to ACTIVE_MODE_MODIFY when a change flow has moved on to drawing the new pattern, so a
     * successful save reports RESULT_PATTERN_MODIFY_OK instead of RESULT_PATTERN_NEW_OK.
     */
    private int lastMode = -1;
    private boolean isFromLogin = false;
    private boolean needlogin=true;
    /**
     * Password from setIntentExtra. It is written as the lock password when a new pattern is saved
     * from the login flow.
     */
    private String Password;


    public static PatternLockFragment newInstance() {
        Bundle bundle = new Bundle();
        PatternLockFragment fragment = new PatternLockFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_pattern_lock, container, false);
        initView(view);
        doActiveMode();
        return view;
    }

    private void initView(View view) {
        tvMainTitle = (TextView) view.findViewById(R.id.tv_main_title);
        tvSubTitle = (TextView) view.findViewById(R.id.tv_sub_title);
        tvChangeLogin = (TextView) view.findViewById(R.id.tv_change_login);
        tvErrorTitle = (TextView) view.findViewById(R.id.tv_error_title);
        lockView = (PatternLockView) view.findViewById(R.id.lock_view);
        shortcutView = (PatternShortcutView) view.findViewById(R.id.psv_view);
        imgAvatar = (ImageView) view.findViewById(R.id.img_avatar);
        txtPass = (TextView) view.findViewById(R.id.txt_pass);

        txtPass.setOnClickListener(this);
        lockView.setOnNodeTouchListener(this);
        lockView.setCallBack(this);
        tvChangeLogin.setOnClickListener(this);

        ImageLoadUtils.loadImage(SharedPreferenceUtils.getSaveUserAvatar(), imgAvatar, R.drawable.man_portrait);
    }


    private void doActiveMode() {
        if (mode == ACTIVE_MODE_NEW_PATTERN) {
            tvMainTitle.setText("设置手势密码");
            tvSubTitle.setText("绘制解锁图案");
            imgAvatar.setVisibility(View.GONE);
            shortcutView.setVisibility(View.VISIBLE);
            canceledResult = RESULT_PATTERN_NEW_FAILED;
            if (isFromLogin)
                txtPass.setVisibility(View.VISIBLE);
        } else if (mode == ACTIVE_MODE_VERIFY) {
            tvMainTitle.setText("手势密码登录");
            tvSubTitle.setText("绘制解锁图案");
            imgAvatar.setVisibility(View.VISIBLE);
            shortcutView.setVisibility(View.GONE);
            tvChangeLogin.setVisibility(View.VISIBLE);
            canceledResult = RESULT_PATTERN_VERIFY_FAILED;
        }else if(mode == ACTIVE_MODE_MODIFY){
            // Entering change mode through this method moves straight to drawing a new pattern,
            // recording the change in lastMode and the change failure code in canceledResult.
            mode =ACTIVE_MODE_NEW_PATTERN;
            lastMode = ACTIVE_MODE_MODIFY;
            tvMainTitle.setText("设置手势密码");
            tvSubTitle.setText("绘制解锁图案");
            imgAvatar.setVisibility(View.GONE);
            shortcutView.setVisibility(View.VISIBLE);
            canceledResult = RESULT_PATTERN_MODIFY_FAILED;
        }
        // The account is reloaded on every mode change; it keys the pattern that next saves and
        // checks.
        username = SharedPreferenceUtils.getSavedLoginUserAcount();
    }

    /**
     * Redraws the screen for the current mode but leaves canceledResult alone. A change flow that
     * has moved on to drawing a new pattern therefore still reports RESULT_PATTERN_MODIFY_FAILED
     * on cancel.
     */
    private void doActivieModeWithoutCanceledResult() {
        if (mode == ACTIVE_MODE_NEW_PATTERN) {
            tvMainTitle.setText("设置手势密码");
            tvSubTitle.setText("绘制解锁图案");
            imgAvatar.setVisibility(View.GONE);
            shortcutView.setVisibility(View.VISIBLE);
        } else if (mode == ACTIVE_MODE_VERIFY) {
            tvMainTitle.setText("手势密码登录");
            tvSubTitle.setText("绘制解锁图案");
            imgAvatar.setVisibility(View.VISIBLE);
            shortcutView.setVisibility(View.GONE);
            tvChangeLogin.setVisibility(View.VISIBLE);

        } else if (mode == ACTIVE_MODE_MODIFY) {
            tvMainTitle.setText("请输入原手势密码");
            imgAvatar.setVisibility(View.GONE);
            shortcutView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNodeTouched(int node) {
        // Each touched node is mirrored on the small preview, and any earlier error text is
        // cleared.
        shortcutView.appendPattern(node);
        tvErrorTitle.setText("");
    }

    /**
     * Before onCreateView, tvMainTitle is still null, so the value is only stored and onCreateView
     * applies it later.
     */
    public void setMode(int mode) {
        this.mode = mode;
        //走这里说明 Fragment 已初始化完成
        if (tvMainTitle != null) {
            doActiveMode();
        }
    }

    public void setIntentExtra(boolean isFromLogin, String psd,boolean needlogin ){
        this.isFromLogin = isFromLogin;
        this.Password = psd;
        this.needlogin = needlogin;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_change_login) {
            ((PatternLockActivity) getActivity()).showActionSheetMethod();
        } else if (id == R.id.txt_pass) {

            // Goes back from the set-pattern screen. This button is made visible only in
            // new-pattern mode when isFromLogin is true.
            getActivity().onBackPressed();
        }
    }

    /**
     * Returns false when the drawing is rejected, and true when it is accepted or kept as the
     * first of two drawings.
     */
    private boolean next(final PatternLockView.Password password) {
        if (mode == ACTIVE_MODE_NEW_PATTERN) {
            // Two-step set-up: the first drawing is stored and the second must match it. A
            // mismatch keeps the first drawing, so the user redraws against it.
            if (lastPassword != null) {
                if (lastPassword.equals(password)) {
                    final Dialog dialog = DialogMaintain.DialogSample.getFingerGestureDialog(getActivity(),R.drawable.ic_gesture,
                    R.drawable.complete,"已完成");
                    dialog.show();
                    // The save and finish run 800 ms later on the main thread while the completion
                    // dialog stays on screen.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SharedPreferenceUtils.savePatternPassword(username, password.string);
                            if(isFromLogin){
                                //手势密码登录界面的登录方式，修改手势密码之后，要将解锁密码更改
                                SharedPreferenceUtils.setUserPasswordForLock(SharedPreferenceUtils.getSavedLoginUserAcount(),Password);
                            }
                            onResult(lastMode==ACTIVE_MODE_MODIFY? RESULT_PATTERN_MODIFY_OK : RESULT_PATTERN_NEW_OK);
                            dialog.dismiss();
                        }
                    }, 800);
                } else {
                    tvErrorTitle.setText("与上次绘制不一致，请重新绘制");
                    return false;
                }
            } else {
                shortcutView.setRun(false);
                tvSubTitle.setText("请再次绘制解锁图案");
                lastPassword = password;
            }
        } else if (mode == ACTIVE_MODE_VERIFY) {
            if (!SharedPreferenceUtils.getPatternLoginResult(username, password.string)) {

                int times = SharedPreferenceUtils.addPatternWrongTime();
                // Remaining tries are the configured limit minus the stored count, which was just
                // raised. For example, with a limit of 5 and a third miss, the text shows 3 wrong
                // and 2 left. At 0 or fewer, the login dialog appears.
                int remainTimes =  getResources().getInteger(R.integer.pattern_wrong_times) - times;
                tvErrorTitle.setText(String.format("您已输错%d次,还有%d次机会", times, remainTimes));

                if (remainTimes <= 0) {
                    showDialog();
                }
                shortcutView.clear();
                return false;
            } else {
                unLockSuccess();
            }
        }else if(mode == ACTIVE_MODE_MODIFY){
            if (!SharedPreferenceUtils.getPatternLoginResult(username,password.string)) {
                tvErrorTitle.setText("密码不正确，请重新输入");
                shortcutView.clear();
                return false;
            }else{
                // The old pattern matched, so the screen switches to drawing a new one, and
                // lastMode is kept so the save reports a change.
                mode=ACTIVE_MODE_NEW_PATTERN;
                lastMode=ACTIVE_MODE_MODIFY;
                doActivieModeWithoutCanceledResult();
                shortcutView.clear();
            }
        }

        return true;
    }

    private void showDialog() {
        TipDialog dialog = new TipDialog.Builder(getActivity())
                .setContent(String.format("您已输错%d次手势，请重新登录",getResources().getInteger(R.integer.pattern_wrong_times)))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((PatternLockActivity) getActivity()).goLoginPage();
                        dialog.dismiss();
                    }
                }).create();
        // The dialog cannot be cancelled, so it closes only through the confirm button, which
        // opens the login page.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void unLockSuccess() {
        // When needlogin is set, the activity takes over the login; otherwise the screen finishes
        // with RESULT_PATTERN_VERIFY_OK.
        if(needlogin){
            ((PatternLockActivity)getActivity()).startLogin();
        }else {
            onResult(RESULT_PATTERN_VERIFY_OK);
        }

    }

    @Override
    public int onFinish(PatternLockView.Password password) {
        // Maps the outcome of next to 1 when accepted and 2 when rejected; this value is handed
        // back to the lock view.
        return next(password) ? 1 : 2;
    }

    private void onResult(int result) {
        // Sets the result code on the host activity, then finishes it.
        getActivity().setResult(result);
        getActivity().finish();

    }
}
