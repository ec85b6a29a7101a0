/*
 * Links ZoomImageActivity's back icon to its back() method. The constructor requires the view and
 * sets a debouncing click listener on it. unbind removes the listener and drops both references.
 */
package com.zennomex.hrms.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.hrms.R;

public class ZoomImageActivity_ViewBinding<T extends ZoomImageActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public ZoomImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    backView = Utils.findRequiredView(source, R.id.id_zoom_back_iv, "method 'back'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
