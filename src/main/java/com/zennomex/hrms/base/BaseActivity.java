/*
 * When the stored preference forbids screenshots, marks the window FLAG_SECURE in onCreate, which
 * blocks screenshots and non-secure display of every subclass that calls super.onCreate.
 */
package com.zennomex.hrms.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.zennomex.hrms.utils.SharedPreferenceUtils;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharedPreferenceUtils.isForbidScreenShoot()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
