/*
 * Binds InformationCenterDetailActivity's three text fields to their layout views and sends clicks
 * on the back icon to back(View), passing the clicked view along; unbind clears all of it. A
 * missing or mistyped view makes the constructor throw.
 */
package com.zennomex.hrms.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.hrms.R;

public class InformationCenterDetailActivity_ViewBinding<T extends InformationCenterDetailActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public InformationCenterDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.id_information_item_title, "field 'tvContentTitle'", TextView.class);
    target.tvContentDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'tvContentDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.id_information_item_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded because back takes a View parameter.
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvContentTitle = null;
    target.tvContentDate = null;
    target.tvContent = null;

    // Removing the listener drops its reference to the activity along with the field.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
