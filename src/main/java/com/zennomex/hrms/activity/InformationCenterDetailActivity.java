/*
 * Shows one message's title, formatted date and content, passed in as a parcelable
 * InformationDetailBean through the static startActivity helper. onCreate prepares the status bar
 * strip, binds the views and then fills them from the intent extra; fields that are null show a
 * dash.
 */
package com.zennomex.hrms.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.bean.InformationDetailBean;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;

/**
 * @Description 消息中心的详情页
 */
public class InformationCenterDetailActivity extends BaseSwipeActivity {
    /**
     * Extra key shared by startActivity, which writes the bean, and init, which reads it back.
     */
    private static final String EXTRA_DATA = "EXTRA_DATA";

    @BindView(R.id.id_information_item_title)
    TextView tvContentTitle;

    @BindView(R.id.txt_date)
    TextView tvContentDate;

    @BindView(R.id.id_information_item_content)
    TextView tvContent;

    private InformationDetailBean bean;
    private static final String TAG = InformationCenterDetailActivity.class.getSimpleName();


    /**
     * Puts the bean under EXTRA_DATA, the key init reads, and starts the screen from the given
     * context.
     */
    public static void startActivity(Context context, InformationDetailBean bean) {
        Intent intent = new Intent(context, InformationCenterDetailActivity.class);
        intent.putExtra(EXTRA_DATA, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.layout_information_center_detail);
        setStatusBar(false);
        View mStatusBarView = findViewById(R.id.id_statusbar_view);
        // Same status bar handling as the message list: the strip gets the toolbar background and
        // its height is set to the status bar height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M&&!DeviceUtil.isMiui()&&!DeviceUtil.isFlyme()) {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        LinearLayout.LayoutParams mStatusBarViewLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(mStatusBarViewLp);
        // init needs the bound views, so binding happens after setContentView and before init.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        bean = getIntent().getParcelableExtra(EXTRA_DATA);
        // With no bean in the intent, the three text views keep whatever the layout gives them.
        if (bean != null) {
            // The creation date is parsed with the pattern yyyy-MM-dd HH:mm:ss before display.
            String date = Utils.getDate(bean.getCreationDate(), "yyyy-MM-dd HH:mm:ss");
            setText(tvContentTitle, bean.getPushListTitle());
            setText(tvContentDate, date);
            setText(tvContent, bean.getPushListContent());
        }
    }

    private void setText(TextView tv, String value) {
        // A null value shows a dash instead of an empty line.
        tv.setText(value == null ? "-" : value);
    }

    @OnClick(R.id.iv_back)
    public void back(View v) {
        // The back icon goes through onBackPressed, so it behaves like the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
