package com.zennomex.hrms.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Base of the tab fragments: each names its layout and its status bar colour, and keeps the view
 * that stands in for the status bar together with that view's layout params.
 */
public abstract class BaseFragment extends Fragment {

    protected View mStatusBarView;
    protected LinearLayout.LayoutParams mStatusBarViewLp;

    /**
     * @return the colour of the status bar area while this fragment is shown
     */
    public abstract int setStatusBarColor();

    /**
     * @return the layout resource of this fragment
     */
    public abstract int setContentView();

    /**
     * Hook to load the fragment's data; subclasses call super first.
     */
    protected void loadData() {
    }
}
