/*
 * Collects user feedback: four category labels act as a single-choice selector, an edit box holds
 * the text, and a commit label posts both to the server. onCreate sizes a status-bar strip and
 * routes clicks on the category labels and the commit label to onClick. The back icon is handled
 * through the ButterKnife binding. onClick keeps mSelect in step with the highlighted label by
 * calling reset first. commitFeedback then sends mSelect and the edit text with HttpUtils and
 * closes the screen only when the server answers with success true.
 */
package com.zennomex.hrms.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.HttpUtils;
import com.zennomex.hrms.utils.LogUtils;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.StringUtils;
import com.zennomex.hrms.utils.Utils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseSwipeActivity implements View.OnClickListener {
    @BindView(R.id.id_feedback_tv_commit)
    TextView mTvCimmit;
    private View mStatusBarView;

    @BindView(R.id.id_feedback_tv_quality)
    TextView mTvQuality;
    @BindView(R.id.id_feedback_tv_service)
    TextView mTvService;
    @BindView(R.id.id_feedback_tv_optimize)
    TextView mTvOptimize;
    @BindView(R.id.id_feedback_tv_other)
    TextView mTvOther;
    @BindView(R.id.id_feedback_edit)
    EditText mEditFeedback;

    /**
     * Text of the most recently tapped category label, sent as feedbackType. It stays null until a
     * category is tapped, and commitFeedback then sends it unchanged.
     */
    private String mSelect;
    /**
     * Layout for the status-bar strip, built in onCreate from the height
     * DeviceUtil.gettatusBarHeight reports and the full parent width.
     */
    private LinearLayout.LayoutParams mStatusBarViewLp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.layout_aty_feedback);
        ButterKnife.bind(this);
        setStatusBar(false);
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        // Below API 23, except on MIUI or Flyme, the drawable is fetched through Utils.getDrawable
        // and set as a Drawable; otherwise it is set by resource id. Either way the strip gets the
        // toolbar_bg background.
        if (Build.VERSION.SDK_INT < 23 && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        mStatusBarViewLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(mStatusBarViewLp);
        this.setCanSwipeLeft(true);
        // The four category labels and the commit label share this activity as their listener. The
        // back icon is not listed here because its click comes from the @OnClick binding.
        mTvQuality.setOnClickListener(this);
        mTvService.setOnClickListener(this);
        mTvOptimize.setOnClickListener(this);
        mTvOther.setOnClickListener(this);
        mTvCimmit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_feedback_tv_commit:
                //提交反馈内容
                commitFeedback();
                break;
            // Each category case first clears all four labels, then selects and whitens only the
            // tapped one. So at most one label is highlighted, and mSelect holds that label's
            // text.
            case R.id.id_feedback_tv_quality:
                reset();
                mTvQuality.setSelected(true);
                mSelect = mTvQuality.getText().toString();
                mTvQuality.setTextColor(Utils.getColor(R.color.white));
                break;
            case R.id.id_feedback_tv_service:
                reset();
                mTvService.setSelected(true);
                mSelect = mTvService.getText().toString();
                mTvService.setTextColor(Utils.getColor(R.color.white));
                break;
            case R.id.id_feedback_tv_optimize:
                reset();
                mTvOptimize.setSelected(true);
                mSelect = mTvOptimize.getText().toString();
                mTvOptimize.setTextColor(Utils.getColor(R.color.white));
                break;
            case R.id.id_feedback_tv_other:
                reset();
                mTvOther.setSelected(true);
                mSelect = mTvOther.getText().toString();

                mTvOther.setTextColor(Utils.getColor(R.color.white));
                break;
        }
    }

    @OnClick(R.id.id_feedback_iv_back)
    public void back() {
        finish();
    }

    private void commitFeedback() {
        // Empty text stops the request with a toast. The category is not checked, so feedback can
        // be sent with no category chosen.
        if (StringUtils.isEmpty(mEditFeedback.getText().toString())) {
            Utils.showToast("反馈内容不能为空");
        } else {
            Map<String, String> params = new HashMap<>();
            LogUtils.error("select:" + mSelect);
            params.put("feedbackType", mSelect);
            params.put("feedbackData", mEditFeedback.getText().toString());
            // The call returns at once. OkHttp runs the callbacks below later on a background
            // thread, which is why every UI change is posted through Utils.runOnUiThread.
            HttpUtils.OkHttpPost("i/api/appCreateFeedback", params, new Callback() {

                @Override
                public void onFailure(Request request, IOException e) {
                    LogUtils.error("反馈失败：" + e.getMessage());
                    Utils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.showToast("反馈失败，请检查网络后重试");
                        }
                    });
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    // The body is read once into result so it can be both parsed and logged below.
                    String result = response.body().string();
                    try {
                        JSONObject object = new JSONObject(result);
                        // Only success true shows the toast and closes the screen. Success false
                        // leaves the screen open with no message. A missing key or a non-JSON body
                        // throws JSONException, which is printed. In every case other than success
                        // true the user can edit and commit again.
                        if (object.getBoolean("success")) {
                            Utils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.showToast("反馈成功");
                                    FeedBackActivity.this.finish();
                                }
                            });

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after the parse whether or not it succeeded, so the raw server answer
                    // is always logged.
                    LogUtils.error("反馈结果：" + result);
                }
            });
        }

    }

    /**
     * Returns all four category labels to unselected with black text; onClick calls it before
     * highlighting the tapped label.
     */
    private void reset() {
        mTvOther.setSelected(false);
        mTvQuality.setSelected(false);
        mTvService.setSelected(false);
        mTvOptimize.setSelected(false);
        mTvQuality.setTextColor(Utils.getColor(R.color.black));
        mTvOptimize.setTextColor(Utils.getColor(R.color.black));
        mTvService.setTextColor(Utils.getColor(R.color.black));
        mTvOther.setTextColor(Utils.getColor(R.color.black));
    }

}
