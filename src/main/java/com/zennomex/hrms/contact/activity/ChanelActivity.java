/*
 * Hosts a two-tab pager of ChanelListFragment pages under a sliding tab strip, after sizing and
 * colouring a status-bar spacer view. The pager position is also the fragment type, so tab 0 is
 * TYPE_SUBSCRIBE and tab 1 is TYPE_UNSUBSCRIBE.
 */
package com.zennomex.hrms.contact.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.zennomex.hrms.R;
import com.zennomex.hrms.base.BaseSwipeActivity;
import com.zennomex.hrms.contact.ChanelListFragment;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.StatusBarUtil;
import com.zennomex.hrms.utils.Utils;

public class ChanelActivity extends BaseSwipeActivity {

    private View mStatusBarView;
    private LinearLayout.LayoutParams mStatusBarViewLp;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        setContentView(R.layout.activity_chanel);
        mStatusBarView = findViewById(R.id.id_statusbar_view);
        int Version = Build.VERSION.SDK_INT;
        // Below API 23, and only when neither DeviceUtil.isMiui nor DeviceUtil.isFlyme returns
        // true, the drawable is fetched through Utils.getDrawable; in every other case it is set
        // by resource id.
        if (Version < 23 && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
            mStatusBarView.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            mStatusBarView.setBackgroundResource(R.drawable.toolbar_bg);
        }
        // The spacer fills the width and takes its height from DeviceUtil.gettatusBarHeight, so it
        // matches the status-bar height reported for this device.
        mStatusBarViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtil.gettatusBarHeight(Utils.getContext()));
        mStatusBarView.setLayoutParams(mStatusBarViewLp);
        setStatusBar(false);
        initView();
    }

    private void initView() {
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.slidingTab);
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        // The pager gets its adapter before it is handed to the tab strip, which takes its tabs
        // from the adapter's titles.
        viewPager.setAdapter(new TabViewPagerAdapter(getSupportFragmentManager()));
        slidingTabLayout.setViewPager(viewPager);
    }


    public static class TabViewPagerAdapter extends FragmentPagerAdapter {

        private String mTitle[] = {"我的订阅", "可订阅的"};

        public TabViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position goes straight through as the type, so the order of mTitle must match
            // the type constants: position 0 gives TYPE_SUBSCRIBE.
            return ChanelListFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle[position];
        }

        @Override
        public int getCount() {
            return mTitle.length;
        }
    }

}
