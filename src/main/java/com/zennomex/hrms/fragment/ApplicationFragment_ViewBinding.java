/*
 * Binds four views of an ApplicationFragment layout to the fragment's fields and clears them
 * again. The constructor looks each view up by id in the given root and casts it to the field's
 * type; unbind() nulls those fields and drops the target, so a second unbind() throws.
 */
package com.zennomex.hrms.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.hrms.R;
import com.zennomex.hrms.view.banner.Banner;

public class ApplicationFragment_ViewBinding<T extends ApplicationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ApplicationFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // source view, so the layout must contain all four ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_application_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.id_application_linear_container, "field 'mContainer'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_application_swiperefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mContainer = null;
    target.banner = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
