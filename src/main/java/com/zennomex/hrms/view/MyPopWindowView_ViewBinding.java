package com.zennomex.hrms.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.hrms.R;

/**
 * Binds the popup's list view from the inflated popup layout. The lookup throws if
 * id_popwindow_listview is missing or is not a ListView.
 */
public class MyPopWindowView_ViewBinding<T extends MyPopWindowView> implements Unbinder {
  protected T target;

  @UiThread
  public MyPopWindowView_ViewBinding(T target, View source) {
    this.target = target;

    target.mDataListview = Utils.findRequiredViewAsType(source, R.id.id_popwindow_listview, "field 'mDataListview'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDataListview = null;

    this.target = null;
  }
}
