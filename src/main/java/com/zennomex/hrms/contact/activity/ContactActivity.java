/*
 * Browses an organisation tree of departments and staff in a list, with a row of breadcrumb labels
 * above it and a ContactActivityPresenter that loads the rows for a department id. The
 * IContactActivity methods here let the presenter replace the rows, rebuild the breadcrumbs, set
 * the title, show an error panel and start or stop a spinning loading indicator. Tapping a
 * department loads it by id. Tapping a person opens their details, or in resend mode asks for
 * confirmation and hands the StaffInfo back to the caller with result code 2. In resend mode,
 * results from the search screen are also passed straight back to the caller.
 */
package com.zennomex.hrms.contact.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennomex.hrms.R;
import com.zennomex.hrms.activity.ColleagueDetailActivity;
import com.zennomex.hrms.activity.SearchActivity;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.contact.adapter.OrgStructAdapter;
import com.zennomex.hrms.contact.presenter.ContactActivityPresenter;
import com.zennomex.hrms.http.NetErrorType;
import com.zennomex.hrms.im.activity.IMSearchActivity;
import com.zennomex.hrms.im.model.OrgStruct;
import com.zennomex.hrms.im.model.StaffInfo;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.view.CustomerLoadingView;
import com.zennomex.hrms.view.TipDialog;

import java.util.ArrayList;

public class ContactActivity extends BaseSwipeActivity implements IContactActivity, View.OnClickListener {
    private ContactActivityPresenter contactActivityPresenter;
    /**
     * The adapter holds this same list object, so updateDateSet changes it in place instead of
     * replacing it.
     */
    private ArrayList<OrgStruct> data = new ArrayList<>();
    private OrgStructAdapter adapter;
    private ListView lsvOrgStruct;
    private LinearLayout lytNavContainer;
    private ImageView imgBack;
    private RelativeLayout rltError;
    private ImageView imgError;
    private HorizontalScrollView hsv;
    private TextView txtError;
    private TextView txtTitle;
    /**
     * When true, tapping a person or using search returns a choice to the caller instead of
     * opening a detail or search screen.
     */
    private boolean isReSendMsg;
    private boolean isContact;
    private String deptId;
    private EditText edtSearch;
    private LinearLayout vLoading;
    private CustomerLoadingView imageView1;
    private CustomerLoadingView imageView2;
    private CustomerLoadingView imageView3;
    private CustomerLoadingView imageView4;
    private LinearLayout.LayoutParams mStatusBarViewLp;
    private View mStatusBarView;
    /**
     * Holds the most recently started loading animation, so stopLoadingAnimator can cancel it.
     */
    private AnimatorSet animatorSet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_contact);
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        int Version = Build.VERSION.SDK_INT;
        if (Version < 23 && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        mStatusBarViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(mStatusBarViewLp);
        setStatusBar(false);
        // readIntent must run before the presenter is built, because the presenter takes isContact
        // and the first updateData uses deptId.
        readIntent(getIntent());
        initView();
        initEvent();
        // The adapter must exist before any updateDateSet call, since that method calls
        // adapter.notifyDataSetChanged.
        setAdapter();
        contactActivityPresenter = new ContactActivityPresenter(this, isContact);
        contactActivityPresenter.updateData(deptId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The existing presenter is reused, so a changed isContact in the new intent is stored but
        // never reaches the presenter; only the new deptId is loaded.
        super.onNewIntent(intent);
        readIntent(intent);
        contactActivityPresenter.updateData(deptId);
    }

    private void readIntent(Intent intent) {
        // The int extra becomes a string id; when it is missing, the default 1 loads "1".
        deptId = String.valueOf(intent.getIntExtra("id", 1));
        isContact = intent.getBooleanExtra("isContact", false);
        isReSendMsg = intent.getBooleanExtra("isResendMsg", false);
    }

    private void initView() {
        lsvOrgStruct = (ListView) findViewById(R.id.lsv_org_struct);
        lytNavContainer = (LinearLayout) findViewById(R.id.lyt_nav_container);
        imgBack = (ImageView) findViewById(R.id.img_back);
        rltError = (RelativeLayout) findViewById(R.id.rlt_error);
        imgError = (ImageView) findViewById(R.id.img_error);
        txtError = (TextView) findViewById(R.id.txt_error);
        hsv = (HorizontalScrollView) findViewById(R.id.hscrollview_contact_nav);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        edtSearch = (EditText) findViewById(R.id.edtSearch);
        vLoading = (LinearLayout) findViewById(R.id.ll_loading);
        imageView1 = (CustomerLoadingView) findViewById(R.id.image1);
        imageView2 = (CustomerLoadingView) findViewById(R.id.image2);
        imageView3 = (CustomerLoadingView) findViewById(R.id.image3);
        imageView4 = (CustomerLoadingView) findViewById(R.id.image4);

    }

    private void initEvent() {
        imgBack.setOnClickListener(this);
        edtSearch.setOnClickListener(this);
        lsvOrgStruct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Department rows are checked first. A row with neither department nor staff info
                // does nothing when tapped.
                if (data.get(position).getDeptInfo() != null) {
                    contactActivityPresenter.updateData(data.get(position).getDeptInfo().getId());
                } else if (data.get(position).getStaffInfo() != null) {
                    if (isReSendMsg) {
                        isReSendDialog(data.get(position).getStaffInfo());
                    } else {
                        Intent intent = new Intent(ContactActivity.this, ColleagueDetailActivity.class);
                        intent.putExtra("user_id", data.get(position).getStaffInfo().getUserIdOrAccount());
                        startActivity(intent);
                    }
                }
            }
        });

    }

    private void isReSendDialog(final StaffInfo staffInfo) {
        new TipDialog.Builder(this).setContent("是否转发？").setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming sends back the chosen StaffInfo with result code 2, the same code
                // forwarded from search in onActivityResult, then closes with no transition
                // animation.
                Intent intent = new Intent();
                intent.putExtra("staffInfo", staffInfo);
                setResult(2, intent);
                finish();
                overridePendingTransition(0, 0);
                dialog.dismiss();
            }
        }).create().show();
    }

    private void setAdapter() {
        adapter = new OrgStructAdapter(ContactActivity.this, data);
        lsvOrgStruct.setAdapter(adapter);
    }

    @Override
    public void setError(NetErrorType errorType) {
        // The panel is shown for every error type. Only NOPERMISSION sets an image and message;
        // any other type clears the text and leaves the image unchanged.
        rltError.setVisibility(View.VISIBLE);
        if (errorType == NetErrorType.NOPERMISSION) {
            imgError.setImageResource(R.drawable.no_data);
            txtError.setText("您没有权限查看联系人");
        } else
            txtError.setText("");
    }

    @Override
    public void updateDateSet(ArrayList<OrgStruct> arrayList) {
        rltError.setVisibility(View.GONE);
        // An empty result keeps the rows already shown and only shows a toast; the error panel has
        // been hidden either way.
        if (arrayList.size() == 0) {
            Toast.makeText(getApplicationContext(), "暂无数据", Toast.LENGTH_SHORT).show();
            return;
        }
        data.clear();
        data.addAll(arrayList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addNavBar(String text, final String deptId, int color) {
        // Each call appends one breadcrumb label. Tapping it reloads that department, except the
        // id "-1", which leaves the screen as Back would. A null id is passed on to updateData.
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(getResources().getColor(color));
        lytNavContainer.addView(textView);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deptId != null && deptId.equals("-1")) {
                    onBackPressed();
                } else
                    contactActivityPresenter.updateData(deptId);
            }
        });
        // Posted so the scroll runs after the new label has been laid out; fullScroll to the right
        // then brings the newest breadcrumb into view.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                hsv.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        });
    }

    @Override
    public void setTitle(String title) {
        txtTitle.setText(title);
    }


    @Override
    public void clearNavBar() {
        // Removes every breadcrumb, so labels added afterwards start a fresh trail.
        lytNavContainer.removeAllViews();
    }

    @Override
    public void showDialog(boolean isShow) {
        // true starts the loading animation, false cancels it and hides the loading view.
        if (isShow) {
            startLoadingAnimator();
        } else
            stopLoadingAnimator();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.edtSearch:
                // Resend mode opens IMSearchActivity for a result with request code 2, and its
                // result is handled in onActivityResult; otherwise SearchActivity is opened with
                // no result expected.
                if (isReSendMsg) {
                    Intent intent = new Intent(ContactActivity.this, IMSearchActivity.class);
                    intent.putExtra("isReSendMsg", isReSendMsg);
                    startActivityForResult(intent, 2);

                } else
                    startActivity(new Intent(ContactActivity.this, SearchActivity.class));
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled. Result codes 2 and 3 are passed to this activity's
        // caller with the same Intent, and the screen closes with no transition. Any other result,
        // such as a cancelled search, leaves the screen open.
        if (requestCode == 2 && resultCode == 2) {
            setResult(2, data);
            finish();
            overridePendingTransition(0, 0);
        } else if (requestCode == 2 && resultCode == 3) {
            setResult(3, data);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 开始动画
     */
    private void startLoadingAnimator() {
        // ObjectAnimator animates the "bg" property through a setBg setter on CustomerLoadingView,
        // and ofArgb needs API 21. Each dot steps through the same four colours, starting one step
        // later than the one before. At any moment the four dots therefore show four different
        // colours, e.g. dot 2 starts at secondColor while dot 1 starts at firstColor.
        ObjectAnimator animator1 = ObjectAnimator.ofArgb(imageView1, "bg", getResources().getColor(R.color.firstColor), getResources().getColor(R.color.secondColor), getResources().getColor(R.color.thirdColor), getResources().getColor(R.color.forthColor));
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator animator2 = ObjectAnimator.ofArgb(imageView2, "bg", getResources().getColor(R.color.secondColor), getResources().getColor(R.color.thirdColor), getResources().getColor(R.color.forthColor), getResources().getColor(R.color.firstColor));
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator animator3 = ObjectAnimator.ofArgb(imageView3, "bg", getResources().getColor(R.color.thirdColor), getResources().getColor(R.color.forthColor), getResources().getColor(R.color.firstColor), getResources().getColor(R.color.secondColor));
        animator3.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator animator4 = ObjectAnimator.ofArgb(imageView4, "bg", getResources().getColor(R.color.forthColor), getResources().getColor(R.color.firstColor), getResources().getColor(R.color.secondColor), getResources().getColor(R.color.thirdColor));
        animator4.setRepeatCount(ValueAnimator.INFINITE);

        // The whole dot container turns a full 360 degrees on each cycle.
        ObjectAnimator animator5 = ObjectAnimator.ofFloat(vLoading, "rotation", 0, 360);
        animator5.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        // All five animators start together and share the set's 2000 ms duration and linear
        // interpolator, so colour changes and rotation stay in step and each repeats forever.
        animatorSet.play(animator5).with(animator1).with(animator2).with(animator3).with(animator4);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(2000);
        // The loading view is shown just before the animation starts; stopLoadingAnimator hides it
        // again.
        vLoading.setVisibility(View.VISIBLE);
        animatorSet.start();
    }

    /**
     * 结束动画
     */
    private void stopLoadingAnimator() {
        // A null set means no animation was ever started, so there is nothing to stop.
        if (animatorSet != null) {
            // The listener is added before cancel because cancelling a running set calls
            // onAnimationCancel and then onAnimationEnd. Either one hides the loading view.
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    vLoading.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    vLoading.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.cancel();
        }
    }
}
