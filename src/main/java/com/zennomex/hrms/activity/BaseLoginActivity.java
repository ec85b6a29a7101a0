/*
 * Base screen for login flows: it checks the credentials are non-empty, hands them to a
 * LoginPresenter, and turns the error codes it gets back into actions. The presenter receives this
 * activity and reports back through loginError or loginSuccess. loginError sends each known code
 * to a protected hook (bind phone, device disabled, erased, changed, double check, forced logout)
 * and passes any other code to onLoginError. Subclasses override the empty hooks and loginSuccess,
 * while logOut clears the stored token and password and stops the chat and push services.
 */
package com.zennomex.hrms.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.presenter.ILoginListener;
import com.zennomex.hrms.presenter.LoginPresenter;
import com.zennomex.hrms.utils.DataCleanManager;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.view.TipDialog;

import io.rong.imkit.RongIM;

public class BaseLoginActivity extends BaseSwipeActivity implements ILoginListener
{
    private LoginPresenter loginPresenter;

    public BaseLoginActivity()
    {
        // Created in the constructor and given this activity, so it exists before any startLogin
        // call.
        loginPresenter = new LoginPresenter(this);
    }

    protected void startLogin(String username, String password)
    {
        // An empty username or password never reaches the presenter; it is reported through
        // loginError with code -2 and a single message.
        if (StringUtils.isEmpty(username) || StringUtils.isEmpty(password))
        {
            loginError(-2, "用户名或密码不能为空");
            return;
        }

        loginPresenter.Login(username, password);
    }

    @Override
    public void loginError(int errCode, String... errMsg)
    {
        // CODE_BIND_PHONE and default read errMsg[0], and CODE_DEVICE_CHANGE and CODE_DOUBLE_CHECK
        // also read errMsg[1]. Callers must pass at least that many messages.
        switch (errCode)
        {
            case LoginPresenter.CODE_BIND_PHONE:
                onBindMobile(errMsg[0]);
                break;

            case LoginPresenter.CODE_DEVICE_N:
                onDeviceForbiden();
                break;

            case LoginPresenter.CODE_DEVICE_E:
                onDeviceErase();
                break;

            case LoginPresenter.CODE_DEVICE_CHANGE:
                onDoubleCheck(errMsg[0], errMsg[1], DoubleCheckActivity.TYPE_DEVICE_CHANGE_CHECK);
                break;

            case LoginPresenter.CODE_DOUBLE_CHECK:
                onDoubleCheck(errMsg[0], errMsg[1], DoubleCheckActivity.TYPE_DOUBLE_CHECK);
                break;

            case LoginPresenter.CODE_DEVICE_O:
                onLogOut();
                break;

            default:
                onLoginError(errCode, errMsg);
                break;


        }
    }

    /**
     * Forced logout: unlike onDeviceErase, app data is kept and no other screen is started.
     */
    protected void onLogOut()
    {
        Toast.makeText(getApplicationContext(), "请重新登录", Toast.LENGTH_SHORT).show();
        logOut();
    }

    protected void onDeviceErase()
    {
        Toast.makeText(getApplicationContext(), "该设备信息已被擦除", Toast.LENGTH_SHORT).show();
        // Wipes app data and the chat session, then restarts at SplashActivity; finishAffinity
        // closes this activity and those below it that share its affinity.
        DataCleanManager.cleanApplicationData(getApplicationContext());
        RongIM.getInstance().logout();

        Intent intent = new Intent(BaseLoginActivity.this, SplashActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    protected void onDeviceForbiden()
    {
        Toast.makeText(getApplicationContext(), "该设备已被禁用", Toast.LENGTH_SHORT).show();
        logOut();
    }

    /**
     * 退出登录
     */
    private void logOut()
    {
        SharedPreferenceUtils.clearToken();
        SharedPreferenceUtils.saveUserPass("");
        RongIM.getInstance().logout();
        JPushInterface.stopPush(BaseLoginActivity.this);
    }


    protected void onDoubleCheck(final String phone, final String token, final int mode)
    {
        TipDialog.Builder builder = new TipDialog.Builder(BaseLoginActivity.this);
        builder.setTitle("身份验证")
                .setContent("为保障您的账户安全，我们将通过短信验证您的身份")
                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Intent intent = new Intent(BaseLoginActivity.this, DoubleCheckActivity.class);
                        // phone and token come from errMsg[0] and errMsg[1]; type is whichever
                        // DoubleCheckActivity TYPE constant loginError chose.
                        intent.putExtra("phone", phone);
                        intent.putExtra("token", token);
                        intent.putExtra("type", mode);
                        startActivity(intent);

                        dialog.dismiss();
                    }
                });

        TipDialog dialog = builder.create();
        // Back and outside touches cannot close the dialog, and it has only the confirm button, so
        // the user can only go on to DoubleCheckActivity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    protected void onLoginError(int errCode, String... errMsg)
    {
        // Needs at least one message, and shows only errMsg[0].
        Toast.makeText(BaseLoginActivity.this, errMsg[0], Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty here, so a successful login does nothing unless a subclass overrides it.
     */
    @Override
    public void loginSuccess()
    {

    }

    /**
     * Called for CODE_BIND_PHONE with errMsg[0]; empty unless a subclass overrides it.
     */
    protected void onBindMobile(String userName)
    {

    }
}
