/*
 * Gives activities an edge-swipe-to-close gesture that also slides the page underneath. Each
 * instance adds itself to a static list on creation and leaves it on finish or destroy, and the
 * second-to-last entry is taken as the lower page. dispatchTouchEvent diverts touches in the left
 * edge strip to onTouchEvent, which feeds them to a GestureDetector: this page follows the finger
 * while the lower one moves from a quarter width left toward zero, and on release both animate
 * either out, then finish, or back to rest. It also sets status-bar text shade through
 * vendor-specific paths and sizes a status-bar spacer view.
 */
package com.zennomex.hrms.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zennomex.hrms.R;
import com.zennomex.hrms.utils.DeviceUtil;
import com.zennomex.hrms.utils.Utils;

import java.util.ArrayList;

public class BaseSwipeActivity extends BaseActivity {
    private GestureDetector mGestureDetector;
    /**
     * mOffsetX is the lower page's live translation during a drag; mOutffSetX keeps its resting
     * value, minus a quarter of the window width.
     */
    private float mOffsetX, mOutffSetX;
    private boolean mCanScroll = false;
    private int mWindowWidth;
    private View mRootView;
    private BaseSwipeActivity mBeforeActiivty;
    private boolean mCanSwipeLeft;
    /**
     * Shared by all swipe activities in creation order; an entry stays until finish or onDestroy
     * removes it.
     */
    private static ArrayList<BaseSwipeActivity> mActivityList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        initSwipeLeft();
    }

    private boolean isScroll = false;

    /**
     * 设置是否可以左滑取消
     *
     * @param canSwipeLeft
     */
    protected void setCanSwipeLeft(boolean canSwipeLeft) {
        mCanSwipeLeft = canSwipeLeft;
    }

    /**
     * 左滑取消
     */
    private void initSwipeLeft() {
        mActivityList.add(this);
        mRootView = getWindow().getDecorView();
        mWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Example: in a 1080-pixel-wide window the lower page rests at -270, a quarter width to
        // the left, while this page is dragged.
        mOffsetX = -mWindowWidth / 4;
        mOutffSetX = mOffsetX;
        mGestureDetector = new GestureDetector(this, new SwipeGestureDetectorListener());
    }

    protected View getRootView() {
        return mRootView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touches whose x lies in the left twentieth of the window (under 54 px at width
        // 1080) are intercepted; they skip normal dispatch to child views. The lower page is first
        // set to its resting offset so the drag starts from there.
        if (mCanSwipeLeft && (ev.getX() < mWindowWidth / 20)) {
            if (mActivityList.size() > 1) {
                mBeforeActiivty = mActivityList.get(mActivityList.size() - 2);
            }
            handBeforeActivityTranslationX(mOutffSetX);
            mCanScroll = true;
            return onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 关闭时恢复下层页面的位置
     */
    @Override
    public void finish() {
        // Removing itself first means the next swipe on the new top activity picks that activity's
        // own predecessor, not this page.
        mActivityList.remove(this);
        if (mOffsetX > 0.0001 || mOffsetX < 0.0001) {
            // Puts the lower page back at translation 0, its normal position, before this page
            // closes.
            handBeforeActivityTranslationX(0);
        }
        super.finish();
    }


    @Override
    protected void onDestroy() {
        mActivityList.remove(this);

        super.onDestroy();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every path returns true, so a touch that reaches here is always consumed.
        if (!mCanSwipeLeft || !mCanScroll) {
            return true;
        }
        //滑动松开时
        if (event.getAction() == MotionEvent.ACTION_UP && isScroll) {
            // Clearing both flags ends this gesture so the next edge touch starts fresh; a release
            // exactly at half width matches neither branch below, so nothing animates.
            isScroll = false;
            mCanScroll = false;
            //滑动大于当前屏幕的1/2 关闭当前页面
            if (event.getX() > (mWindowWidth / 2)) {
                //下层页面滚到初始位置
                if (mBeforeActiivty != null) {
                    // The lower page animates from its current drag offset to 0 over 500 ms
                    // alongside this page sliding out.
                    ObjectAnimator.ofFloat(mBeforeActiivty.getRootView(),
                            "translationX", mOffsetX, 0)
                            .setDuration(500)
                            .start();
                }

                //当前页面滑出屏幕
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mRootView,
                        "translationX", event.getX(), mWindowWidth);
                // finish runs only once the slide-out ends, so the page is not removed
                // mid-animation.
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        finish();
                    }
                });
                objectAnimator.setDuration(500)
                        .start();
            }

             else if (event.getX() < (mWindowWidth / 2)) {
                //当前页面滚到初始位置
                ObjectAnimator.ofFloat(mRootView, "translationX", event.getX(), 0)
                        .setDuration(500)
                        .start();
                //下层页面滚到初始位置
                if (mBeforeActiivty != null) {
                    // The lower page returns to its resting offset, and mOffsetX is reset to match
                    // so the next drag starts from the same value.
                    ObjectAnimator.ofFloat(mBeforeActiivty.getRootView(),
                            "translationX", mOffsetX, mOutffSetX)
                            .setDuration(500)
                            .start();
                }
                mOffsetX = mOutffSetX;
            }
        } else {
            // Down and move events go to the detector, whose onScroll moves both pages.
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * 左滑监听
     */
    private class SwipeGestureDetectorListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 != null) {
                handCurrentActivityScroll(e2);
                handBeforeActivityScroll(distanceX);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * 设置下层Activity的偏移量
     */
    public void handBeforeActivityTranslationX(float value) {
        if (mBeforeActiivty != null) {
            mBeforeActiivty.getRootView().setTranslationX(value);
        }
    }


    /**
     * 处理下层Activity的偏移量
     *
     * @param distanceX
     */
    private void handBeforeActivityScroll(float distanceX) {
        if (mBeforeActiivty != null) {
            if (distanceX < 0) {
                // distanceX is the previous x minus the current x, so a move to the right is
                // negative and shifts the lower page right by a quarter of it: from -270, a
                // 40-pixel drag right gives -260. The clamp below stops it at 0.
                mOffsetX = mOffsetX + Math.abs(distanceX) / 4;
            } else {
                mOffsetX = mOffsetX - Math.abs(distanceX) / 4;
            }
            if (mOffsetX > 0.0001) {
                mOffsetX = 0;
            }
            mBeforeActiivty.getRootView().setTranslationX(mOffsetX);
        }
    }

    /**
     * 处理当前页面的滚动事件
     *
     * @param e2
     */
    private void handCurrentActivityScroll(MotionEvent e2) {
        isScroll = true;
        // This page's left edge tracks the finger; within 20 px of the right edge it finishes at
        // once, without animation.
        mRootView.setTranslationX(e2.getX());
        if (e2.getX() > mWindowWidth - 20) {
            finish();
        }
    }

    /**
     * 设置状态栏文字的深浅色
     *
     * @param isLight
     */

    public void setStatusBar(boolean isLight) {
        // Version strings are compared as text, character by character. On API 23 and above the
        // vendor call is used only for older MIUI versions or builds, otherwise it falls through
        // to the standard flag; below 23 the vendor call always runs.
        if (DeviceUtil.isMiui()) {
            String mui = Utils.getSystemProperty("ro.miui.ui.version.name");
            String os = Utils.getSystemProperty("ro.build.version.incremental");
            Log.e("TAG", mui.compareTo("V7.7.13") + "--" + mui);
            // Adding a leading "V" lets the build string compare against "V7.7.13".
            if (!os.startsWith("V")) os = "V" + os;
            if (Build.VERSION.SDK_INT >= 23) {
                if (mui.compareTo("V9") < 0 && (os.compareTo("V7.7.13") < 0 || os.contains("MAGCNED"))) {
                    DeviceUtil.setMiUiStatusBarDark(isLight, this);
                    return;
                }
            } else {
                DeviceUtil.setMiUiStatusBarDark(isLight, this);
                return;
            }
        } else if (DeviceUtil.isFlyme()) {
            DeviceUtil.setMeizuStatusBarDark(getWindow(), isLight);
            return;
        }
        // Reached on devices that are neither Flyme nor caught by the MIUI early returns: one bit
        // of the decor view's system UI visibility is set for isLight and cleared otherwise,
        // leaving other bits intact.
        Window window = getWindow();
        int flag = window.getDecorView().getSystemUiVisibility();
        if (isLight) {
            flag |= 0x2000;
        } else {
            flag &= ~0x2000;
        }
        window.getDecorView().setSystemUiVisibility(flag);
    }

    /**
     * canScrollView is passed straight through as the light-status-bar choice.
     */
    public void setNormalStatusBar(boolean canScrollView, int viewHeight, int textColor) {
        setStatusBar(canScrollView);
        View view = findViewById(R.id.id_statusbar_view);
        // Both branches apply the same toolbar background drawable, through different calls.
        if (Build.VERSION.SDK_INT < 23 && !DeviceUtil.isMiui() && !DeviceUtil.isFlyme()) {
            view.setBackground(Utils.getDrawable(R.drawable.toolbar_bg));
        } else {
            view.setBackgroundResource(R.drawable.toolbar_bg);
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The spacer takes the status bar's height so content starts below it; the layout must
        // contain id_statusbar_view, since findViewById returns null otherwise.
        layoutParams.height = DeviceUtil.gettatusBarHeight(Utils.getContext());
        view.setLayoutParams(layoutParams);
    }

}
