/*
 * Fills the four @BindView fields of ColleagueDetailActivity from the source view when
 * constructed; ButterKnife.bind(this) in onCreate triggers this. unbind sets the same fields and
 * the stored target back to null.
 */
package com.zennomex.hrms.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.zennomex.hrms.R;

public class ColleagueDetailActivity_ViewBinding<T extends ColleagueDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ColleagueDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is the wrong type. The quoted
    // field name is used in that error message.
    target.mPullToZoomScrollViewEx = Utils.findRequiredViewAsType(source, R.id.id_contact_detail_pulltoscrollview, "field 'mPullToZoomScrollViewEx'", PullToZoomScrollViewEx.class);
    target.rltError = Utils.findRequiredViewAsType(source, R.id.rlt_error, "field 'rltError'", RelativeLayout.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_error, "field 'imgError'", ImageView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullToZoomScrollViewEx = null;
    target.rltError = null;
    target.imgError = null;
    target.txtError = null;

    this.target = null;
  }
}
