/*
 * Binds ApplicationActivity's views and click handlers. The constructor looks up each required
 * view by id and stores the typed views in the activity's fields. It also wires the manage text,
 * the search box and the back view to the activity's manage, goSearch and back methods. Those
 * three clickable views are kept in this object's own fields, so unbind can detach their listeners
 * after nulling the activity's fields. A second unbind throws.
 */
package com.zennomex.hrms.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.hrms.R;
import com.zennomex.hrms.view.CustomDragGridView;

public class ApplicationActivity_ViewBinding<T extends ApplicationActivity> implements Unbinder {
    protected T target;

    /**
     * This view is kept only so unbind can remove the listener set on it.
     */
    private View mManageView;

    private View mSearchView;

    private View mBackView;

    @UiThread
    public ApplicationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mCustomGridView = Utils.findRequiredViewAsType(source, R.id.id_all_application_gridview, "field 'mCustomGridView'", CustomDragGridView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_all_application_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // findRequiredView checks only that the view is present, and castView then checks its
        // type. That lets one view serve as both a field and a click source.
        view = Utils.findRequiredView(source, R.id.id_ap_manage_tv_manage, "field 'mTvMange' and method 'manage'");
        target.mTvMange = Utils.castView(view, R.id.id_ap_manage_tv_manage, "field 'mTvMange'", TextView.class);
        mManageView = view;
        // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
        // quick double tap calls manage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.manage();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.id_application_manage_title, "field 'mTvTitle'", TextView.class);
        target.lytTip = Utils.findRequiredViewAsType(source, R.id.lyt_tip, "field 'lytTip'", LinearLayout.class);
        target.txtTipDrag = Utils.findRequiredViewAsType(source, R.id.txt_tip_drag, "field 'txtTipDrag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_search_editSearch, "field 'mEditSearch' and method 'goSearch'");
        target.mEditSearch = Utils.castView(view, R.id.id_search_editSearch, "field 'mEditSearch'", EditText.class);
        mSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goSearch();
            }
        });
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search_icon, "field 'imgSearch'", ImageView.class);
        target.txtApplicationTitle = Utils.findRequiredViewAsType(source, R.id.txt_application_title, "field 'txtApplicationTitle'", TextView.class);
        // The back view has no field in the activity. It is bound only for its click method.
        view = Utils.findRequiredView(source, R.id.id_ap_manage_iv_back, "method 'back'");
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCustomGridView = null;
        target.mRecyclerView = null;
        target.mTvMange = null;
        target.mTvTitle = null;
        target.lytTip = null;
        target.txtTipDrag = null;
        target.mEditSearch = null;
        target.imgSearch = null;
        target.txtApplicationTitle = null;

        // Listeners are removed before the references are dropped, so later taps no longer reach
        // the cleared activity.
        mManageView.setOnClickListener(null);
        mManageView = null;
        mSearchView.setOnClickListener(null);
        mSearchView = null;
        mBackView.setOnClickListener(null);
        mBackView = null;

        this.target = null;
    }
}
