package com.zennomex.hrms.base;

import android.os.Bundle;
import android.view.View;

import com.zennomex.hrms.constants.Constants;
import com.zennomex.hrms.utils.LogUtils;
import com.zennomex.hrms.utils.StringUtils;

/**
 * Opens an offline H5 app: target_url is the page's path under the files folder ("www/<menuId>/<page>"),
 * loaded as file://<filesDir>/<target_url>. Extras title and hide_toolbar (Y hides the toolbar) as for
 * BaseOpenNetViewActivity; PUSHEXTRA reaches the page through BaseBridge getBaseInfo.
 */
public class BaseOpenNativeActivity extends BaseCordavaActivity {
    /** target_url of the page on screen, "" when none. */
    public static String CURRENT_URL = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCustomHeaderToolbar.setIsShowTitle(true);
        mCustomHeaderToolbar.setIsShowTab(false);
        mCustomHeaderToolbar.setTitleText(getIntent().getStringExtra(Constants.TITLE));
        String hideToolbar = getIntent().getStringExtra(Constants.HIDE_TOOLBAR);
        if ("Y".equals(hideToolbar)) {
            mCustomHeaderToolbar.setVisibility(View.GONE);
            setTitleBorderHide();
        }
        String url = getIntent().getStringExtra(Constants.TARGETURL);
        LogUtils.error("native target url:" + url);
        if (!StringUtils.isEmpty(url)) {
            CURRENT_URL = url;
            loadUrl("file://" + getFilesDir().getAbsolutePath() + "/" + url);
        }
    }

    @Override
    public void onDestroy() {
        CURRENT_URL = "";
        super.onDestroy();
    }
}
