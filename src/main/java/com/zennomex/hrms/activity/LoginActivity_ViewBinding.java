/*
 * Fills LoginActivity's view fields from the given source view and attaches a debounced click
 * listener that calls onDomainAccountClick. unbind reverses both steps and may run only once. Each
 * required lookup fails with an exception naming the field when the id is missing or the view has
 * another type.
 */
package com.zennomex.hrms.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.hrms.R;

/**
 * T lets the same binding serve LoginActivity and any subclass of it.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener from this view.
     */
    private View tvDomainAccountView;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The quoted description appears in the exception message when this lookup fails.
        target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.id_login_tv_login, "field 'mTvLogin'", TextView.class);
        target.mEditAcount = Utils.findRequiredViewAsType(source, R.id.id_login_edit_name, "field 'mEditAcount'", EditText.class);
        target.mEditPasswd = Utils.findRequiredViewAsType(source, R.id.id_login_edit_pass, "field 'mEditPasswd'", EditText.class);
        target.mImAcountCancel = Utils.findRequiredViewAsType(source, R.id.id_login_cancel_acount, "field 'mImAcountCancel'", ImageView.class);
        target.mImPassCancel = Utils.findRequiredViewAsType(source, R.id.id_login_cancel_passwd, "field 'mImPassCancel'", ImageView.class);
        target.mProLoading = Utils.findRequiredViewAsType(source, R.id.id_login_progressbar, "field 'mProLoading'", ProgressBar.class);
        target.txtTourist = Utils.findRequiredViewAsType(source, R.id.txt_tourist, "field 'txtTourist'", TextView.class);
        target.ckbRememberPass = Utils.findRequiredViewAsType(source, R.id.ckb_remember_password,"field 'ckbRememberPass'", CheckBox.class);
        target.rltRememberPass = Utils.findRequiredViewAsType(source, R.id.rlt_ckb_remember_password,"field 'rltRememberPass'", RelativeLayout.class);
        target.tvForgotPwd = Utils.findRequiredViewAsType(source, R.id.tv_forgot_pwd,"field 'tvForgotPwd'", TextView.class);
        target.accountUnderline = Utils.findRequiredViewAsType(source, R.id.account_underline,"field 'accountUnderline'", ImageView.class);
        target.passwordUnderline = Utils.findRequiredViewAsType(source, R.id.password_underline,"field 'passwordUnderline'", ImageView.class);

        // This lookup has no cast, because only the listener needs to be attached to the view.
        tvDomainAccountView = Utils.findRequiredView(source, R.id.tv_domain_account, "method 'onDomainAccountClick'");
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread, so a quick double tap opens the page once.
        tvDomainAccountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDomainAccountClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every bound field releases the views from the activity.
        target.mTvLogin = null;
        target.mEditAcount = null;
        target.mEditPasswd = null;
        target.mImAcountCancel = null;
        target.mImPassCancel = null;
        target.mProLoading = null;
        target.txtTourist = null;
        target.ckbRememberPass = null;
        target.rltRememberPass = null;
        target.tvForgotPwd = null;
        target.accountUnderline = null;
        target.passwordUnderline = null;

        tvDomainAccountView.setOnClickListener(null);
        tvDomainAccountView = null;

        // Setting target to null marks this binding as spent.
        this.target = null;
    }
}
