package com.zennomex.hrms.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennomex.hrms.R;

public class InformationFragment_ViewBinding<T extends InformationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public InformationFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.id_information_listview, "field 'mListView'", ListView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.list_divider, "field 'dividerView'");
    target.rltNoData = Utils.findRequiredViewAsType(source, R.id.rlt_no_data, "field 'rltNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.dividerView = null;
    target.rltNoData = null;

    this.target = null;
  }
}
