/*
 * Connects InformationCenterActivity's list view, title and refresh layout fields to their layout
 * views and routes clicks on the back button to back(), then reverses all of it in unbind. Each
 * lookup throws if its id is missing from the layout or the view has another type.
 */
package com.zennomex.hrms.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.hrms.R;

public class InformationCenterActivity_ViewBinding<T extends InformationCenterActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public InformationCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.id_information_center_listview, "field 'mListView'", ListView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.id_information_center_ivback, "method 'back'");
    backView = view;
    // Clicks pass through a debouncing listener, which ignores repeats until the current click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Valid once only: target is set to null at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mListView = null;
    target.txtTitle = null;
    target.refreshLayout = null;

    // The listener is removed as well as the field reference, so the back view no longer refers to
    // the activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
