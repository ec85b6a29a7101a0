/*
 * Shows a four-page swipeable introduction of full-screen images and then hands off to the login
 * screen. onCreate marks first use as done, binds the views, builds the image list, installs a
 * pager adapter over that list and hooks page changes to a row of four indicator icons so one of
 * them follows the current page. Tapping the last image or the skip text both go through
 * startLoginActivity, which opens LoginActivity and finishes this screen. The CopyAsset service is
 * started once when the screen opens.
 */
package com.zennomex.hrms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennomex.hrms.ConfigurableContants;
import com.zennomex.hrms.R;
import com.zennomex.hrms.service.CopyAsset;
import com.zennomex.hrms.utils.SharedPreferenceUtils;
import com.zennomex.hrms.utils.Utils;
import com.zennomex.hrms.utils.ZoomOutPageTransformer;

import java.util.ArrayList;

public class GuideActivity extends AppCompatActivity {

    @BindView(R.id.id_splash_viewpager)
    ViewPager mviewpager;

    @BindView(R.id.id_splash_guide_one)
    ImageView mImagGuideOne;

    @BindView(R.id.id_splash_guide_two)
    ImageView mImagGuideTwo;

    @BindView(R.id.id_splash_guide_three)
    ImageView mImagGuideThree;

    @BindView(R.id.id_splash_guide_four)
    ImageView mImagGuideFour;

    @BindView(R.id.lyt_index)
    LinearLayout mLytIndex;

    /**
     * Pages shown by the pager, in display order; filled in initData, read by the adapter by
     * position, and emptied in onDestroy.
     */
    private ArrayList<ImageView> viewlist;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first-use flag is written false as soon as the screen opens, not only on reaching
        // login, so leaving the guide early still records it.
        SharedPreferenceUtils.setIsFirstUse(false);
        setContentView(R.layout.layout_aty_guide);
        // Binding must follow setContentView and come before the init calls, which all touch bound
        // views; initData runs before initView because the adapter reads viewlist by position.
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    private void initView() {
        // getCount returns WELCOME_PAGE_NUM (4), so viewlist must hold exactly four views. Positions
        // 0 to 3 index straight into it.
        mviewpager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough to match a view to its key.
                return view == object;
            }

            @Override
            public int getCount() {
                return ConfigurableContants.WELCOME_PAGE_NUM;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewlist.get(position));
                return viewlist.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view from the pager; the view stays in viewlist, so
                // instantiateItem can add the same instance back when the user swipes back to it.
                container.removeView(viewlist.get(position));
            }
        });
        // The true argument makes ViewPager draw pages in reverse order while
        // ZoomOutPageTransformer animates each swipe.
        mviewpager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    private void initData() {
        this.viewlist = new ArrayList<>();
        ImageView firstView = new ImageView(this);
        firstView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        firstView.setImageDrawable(Utils.getDrawable(R.drawable.guide_one));
        viewlist.add(firstView);

        ImageView secondView = new ImageView(this);
        secondView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        secondView.setImageDrawable(Utils.getDrawable(R.drawable.guide_two));
        viewlist.add(secondView);

        ImageView thirdView = new ImageView(this);
        thirdView.setImageDrawable(Utils.getDrawable(R.drawable.guide_three));
        // Unlike the other three pages, the third image is stretched with FIT_XY rather than
        // cropped to fill the screen.
        thirdView.setScaleType(ImageView.ScaleType.FIT_XY);
        viewlist.add(thirdView);

        ImageView fourResView = new ImageView(this);
        fourResView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fourResView.setImageDrawable(Utils.getDrawable(R.drawable.guide_four));
        viewlist.add(fourResView);
        // Only the last page reacts to a tap; it leaves the guide the same way the skip text does.
        viewlist.get(viewlist.size() - 1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoginActivity();
            }
        });
    }

    private void initEvent() {
        //启动资源复制服务
        Intent startCopyService = new Intent(this,CopyAsset.class);
        // The service is only started here; nothing on this screen waits for it or stops it.
        startService(startCopyService);
        //进入引导页
        mImagGuideOne.setSelected(true);
        mviewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                changeGuideIcon(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void changeGuideIcon(int pos) {
        // Clearing all four first leaves exactly one icon selected for positions 0 to 3; any other
        // position leaves all of them unselected.
        resetIcon();
        switch (pos) {
            case 0:
                // Only the first two pages set the indicator row visible; pages 2 and 3 leave its
                // visibility as it already is.
                mLytIndex.setVisibility(View.VISIBLE);
                mImagGuideOne.setSelected(true);
                break;
            case 1:
                mLytIndex.setVisibility(View.VISIBLE);
                mImagGuideTwo.setSelected(true);
                break;
            case 2:
                mImagGuideThree.setSelected(true);
                break;
            case 3:
                mImagGuideFour.setSelected(true);
                break;
            default:
                break;
        }
    }

    private void resetIcon() {
        mImagGuideOne.setSelected(false);
        mImagGuideTwo.setSelected(false);
        mImagGuideThree.setSelected(false);
        mImagGuideFour.setSelected(false);
    }

    private void startLoginActivity() {
        Intent skipTologinActivity = new Intent(GuideActivity.this, LoginActivity.class);
        // The flag is written again so both the skip path and the last-page path record it;
        // finish() removes the guide so Back from login does not come back here.
        SharedPreferenceUtils.setIsFirstUse(false);
        startActivity(skipTologinActivity);
        finish();
    }

    @OnClick(R.id.id_splash_guide_tv)
    public void skipToLogin() {
        startLoginActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the list's references to the page views once the activity is torn down; the null
        // check lets this run even if initData never filled the list.
        if (viewlist != null) {
            viewlist.clear();
            viewlist = null;
        }
    }
}
