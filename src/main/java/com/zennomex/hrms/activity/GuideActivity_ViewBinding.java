/*
 * Wires GuideActivity's annotated fields and its skip click to views in the inflated layout, and
 * undoes that wiring. The constructor looks up each id under source, checks its type and stores it
 * into the activity's package-visible fields, then attaches a click listener that calls
 * skipToLogin. unbind clears those fields and the listener, and works only once per binding.
 */
package com.zennomex.hrms.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennomex.hrms.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  private View skipToLoginView;

  @UiThread
  public GuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these ids fails at bind time rather than later.
    target.mviewpager = Utils.findRequiredViewAsType(source, R.id.id_splash_viewpager, "field 'mviewpager'", ViewPager.class);
    target.mImagGuideOne = Utils.findRequiredViewAsType(source, R.id.id_splash_guide_one, "field 'mImagGuideOne'", ImageView.class);
    target.mImagGuideTwo = Utils.findRequiredViewAsType(source, R.id.id_splash_guide_two, "field 'mImagGuideTwo'", ImageView.class);
    target.mImagGuideThree = Utils.findRequiredViewAsType(source, R.id.id_splash_guide_three, "field 'mImagGuideThree'", ImageView.class);
    target.mImagGuideFour = Utils.findRequiredViewAsType(source, R.id.id_splash_guide_four, "field 'mImagGuideFour'", ImageView.class);
    target.mLytIndex = Utils.findRequiredViewAsType(source, R.id.lyt_index, "field 'mLytIndex'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_splash_guide_tv, "method 'skipToLogin'");
    skipToLoginView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls skipToLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipToLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mviewpager = null;
    target.mImagGuideOne = null;
    target.mImagGuideTwo = null;
    target.mImagGuideThree = null;
    target.mImagGuideFour = null;
    target.mLytIndex = null;

    skipToLoginView.setOnClickListener(null);
    skipToLoginView = null;

    this.target = null;
  }
}
