/*
 * Shows a borderless dialog that asks for a fingerprint and reports the result through
 * DialogListener. Each show() makes a new CancellationSignal and, when the Utils device check
 * passes and USE_FINGERPRINT is granted, starts FingerprintManager authentication. The
 * authentication callback writes the system's messages into the tip text. Success notifies the
 * listener and closes the dialog, while the cancel text and the back key notify cancel and stop
 * the sensor through the shared signal. A lockout error closes the dialog after a short delay
 * without calling the listener.
 */
package com.zennomex.hrms.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.hrms.R;
import com.zennomex.hrms.utils.Utils;

public class DialogFingerprint extends Dialog{

    private DialogListener listener;

    public interface DialogListener{
        void onFingerprintVerifySuccess();//指纹验证成功
        void onFingerprintVerifyCancel();//指纹验证取消
    }

    private Context mContext;
    private TextView txtTip;
    private ImageView imgTip;
    private TextView txtCancel;

    /**
     * Shared between initData, which replaces it on every show, and the cancel paths, which use it
     * to stop the running authentication.
     */
    private CancellationSignal signal;
    private FingerprintManager fingerprintManager;
    private FingerprintManager.AuthenticationCallback mCallback;

    public DialogFingerprint(Context context, int theme, DialogListener listener) {
        super(context, theme);
        this.mContext = context;

        this.listener = listener;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_fingerprint,null);

        imgTip = (ImageView) view.findViewById(R.id.img_tip);
        txtTip = (TextView) view.findViewById(R.id.txt_tip);
        txtCancel = (TextView) view.findViewById(R.id.txt_cancel);

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears the cancel first, then the signal stops the sensor from
                // listening before the dialog closes.
                listener.onFingerprintVerifyCancel();
                signal.cancel();
                dismiss();
            }
        });
        setContentView(view);
        // Outside touches do not close it, so the user closes it through the cancel text or the
        // back key, and both notify the listener.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onBackPressed() {
        listener.onFingerprintVerifyCancel();
        signal.cancel();
        super.onBackPressed();
    }

    @Override
    public void show() {
        // The dialog is on screen before authentication starts, so the tip is visible while the
        // sensor listens. Calling show() again restarts authentication with a new signal.
        super.show();
        initData();
    }

    public void initData(){

        fingerprintManager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);
        signal = new CancellationSignal();

        // When this check fails, only the unsupported-device tip is shown and no authentication
        // starts.
        if (Utils.isFingerprintEnable(mContext.getApplicationContext())){
            txtTip.setText("请验证指纹");
            initFingerprint();
        }else{
            txtTip.setText("暂不支持在该设备上进行指纹登录");
        }
    }

    @TargetApi(23)
    private void initFingerprint(){
        // Without the permission the method returns at once, leaving the prompt text up with
        // nothing listening.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        mCallback =  new FingerprintManager.AuthenticationCallback() {

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                txtTip.setText(errString);
                // The 500 ms delay leaves the lockout message readable before the dialog goes
                // away.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT){//错误次数过多被锁定后关闭对话框
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    },500);
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                super.onAuthenticationHelp(helpCode, helpString);
                txtTip.setText(helpString);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                txtTip.setText("指纹识别成功");
                listener.onFingerprintVerifySuccess();
                dismiss();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A finger that does not match only changes the tip, and the sensor keeps
                // listening for another try.
                txtTip.setText("指纹识别失败");
            }
        };
        // The null crypto object means the match is not bound to any key, and the shared signal is
        // what the cancel paths use to stop this call.
        fingerprintManager.authenticate(null, signal, 0, mCallback, null);
    }

    /**
     * The dialog uses the Dialog_No_Border style and is not shown until show() is called.
     */
    public static DialogFingerprint newInstance(Context context, DialogListener listener) {
        return new DialogFingerprint(context, R.style.Dialog_No_Border, listener);
    }
}
