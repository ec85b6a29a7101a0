/*
 * Asks the user to re-enter the password for the saved account and checks it against the login
 * endpoint before returning to the pattern-lock flow. A click reads the password, hides the
 * keyboard and posts a URL-encoded form asynchronously while a progress dialog is shown. If the
 * response has a non-empty access token, the credentials are stored for the lock, the result
 * listener is notified and the token is saved. Any other outcome shows a toast. The listener must
 * be supplied through setResult before a check can succeed.
 */
package com.zennomex.hrms.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zennomex.hrms.R;
import com.zennomex.hrms.activity.PatternLockActivity;
import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.http.HttpInfoBean;
import com.zennomex.hrms.http.OkHttpClientManager;
import com.zennomex.hrms.utils.SharedPreferenceUtils;

import java.net.URLEncoder;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 登录验证
 */
public class LoginVerifyFragment extends Fragment implements View.OnClickListener {

    private Button btnNext;
    private EditText etPassword, etUsername;
    private String username;
    /**
     * Receives onLoginVerify after a successful check; it stays null until setResult is called.
     */
    private PatternLockActivity.OnPatternResult result;
    /**
     * Progress dialog currently on screen, or null when none is showing; it is changed only
     * through dialog(String).
     */
    private ProgressDialog dialog;

    public static LoginVerifyFragment newInstance() {
        Bundle bundle = new Bundle();
        LoginVerifyFragment fragment = new LoginVerifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_login_verify, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        etUsername = (EditText) view.findViewById(R.id.et_username);
        etPassword = (EditText) view.findViewById(R.id.et_pwd);
        btnNext = (Button) view.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);

        // The account comes from saved preferences, and onClick sends this stored value even if
        // the user edits the username box.
        username = SharedPreferenceUtils.getSavedLoginUserAcount();
        etUsername.setText(username);
    }

    @Override
    public void onClick(View v) {
        String pass = etPassword.getText().toString().trim();
        // A password that is blank after trimming stops here with a toast, and no request is sent.
        if ("".equals(username) || "".equals(pass)) {
            Toast.makeText(getActivity(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(btnNext.getWindowToken(), 0);

        verify(username, pass);
    }

    private void verify(final String username, final String password) {

        dialog("验证中，请稍后...");

        // Fills the form template with the URL-encoded account and password, in that order, so
        // characters such as & or = cannot split the form fields.
        String form = String.format(Locale.CHINESE, Constants.LOGIN_FORM,
                URLEncoder.encode(username), URLEncoder.encode(password));
        HttpInfoBean bean = new HttpInfoBean(Constants.URL_LOGIN, "POST", SharedPreferenceUtils.getToken(), form);
        bean.setHeaders(bean.getHeaders().newBuilder().add("Content-Type", "application/x-www-form-urlencoded").build());
        OkHttpClientManager.postAsyn(bean, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Call call, Exception e) {
                dialog(null);
                Toast.makeText(getActivity(), "验证失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                dialog(null);

                try {
                    JSONObject object = new JSONObject(response);
                    // A missing access_token makes getString throw, which lands in the catch and
                    // falls through to the failure toast, the same as an empty token.
                    if (!"".equals(object.getString("access_token"))) {
                        // The credentials are stored and the listener notified before the new
                        // token is saved.
                        doNext(username, password);
                        SharedPreferenceUtils.putToken(object.getString("access_token"));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Toast.makeText(getActivity(), "验证失败，请检查您的输入", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void doNext(String username, String password) {
        SharedPreferenceUtils.setUserPasswordForLock(username, password);
        result.onLoginVerify();
    }

    public void setResult(PatternLockActivity.OnPatternResult result) {
        this.result = result;
    }


    /**
     * A non-null hint opens a dialog when none is showing. Any other call dismisses the current
     * one and clears the field, so the next hint opens a fresh dialog.
     */
    private void dialog(String hint) {
        if (dialog == null && hint != null) {
            dialog = ProgressDialog.show(getActivity(), "", hint);
            dialog.show();
        } else {
            dialog.dismiss();
            dialog = null;
        }
    }
}
