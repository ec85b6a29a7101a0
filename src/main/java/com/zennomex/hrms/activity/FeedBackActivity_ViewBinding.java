/*
 * Binds FeedBackActivity's views. The constructor looks up the commit, category and edit views in
 * source by id and stores them in the target's fields; findRequiredViewAsType fails if one is
 * missing or of the wrong type. The back icon gets a debouncing click listener that calls
 * target.back. That view is kept in view2131296594 so unbind can detach its listener. unbind nulls
 * every field and the stored view, then clears target.
 */
package com.zennomex.hrms.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.hrms.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  private View view2131296594;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvCimmit = Utils.findRequiredViewAsType(source, R.id.id_feedback_tv_commit, "field 'mTvCimmit'", TextView.class);
    target.mTvQuality = Utils.findRequiredViewAsType(source, R.id.id_feedback_tv_quality, "field 'mTvQuality'", TextView.class);
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.id_feedback_tv_service, "field 'mTvService'", TextView.class);
    target.mTvOptimize = Utils.findRequiredViewAsType(source, R.id.id_feedback_tv_optimize, "field 'mTvOptimize'", TextView.class);
    target.mTvOther = Utils.findRequiredViewAsType(source, R.id.id_feedback_tv_other, "field 'mTvOther'", TextView.class);
    target.mEditFeedback = Utils.findRequiredViewAsType(source, R.id.id_feedback_edit, "field 'mEditFeedback'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_feedback_iv_back, "method 'back'");
    view2131296594 = view;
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
    // target doubles as the bound flag: it is null only after unbind has run once, so a second
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCimmit = null;
    target.mTvQuality = null;
    target.mTvService = null;
    target.mTvOptimize = null;
    target.mTvOther = null;
    target.mEditFeedback = null;

    view2131296594.setOnClickListener(null);
    view2131296594 = null;

    this.target = null;
  }
}
