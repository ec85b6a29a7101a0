/*
 * Abstract view that pans with a one-finger drag, keeps moving after a fling through a Magnifier,
 * and pinch-zooms with two fingers. Subclasses supply the scroll limits and zoomTo. The offset is
 * kept in scrollX and scrollY rather than in the View's own scroll position, and clampScroll holds
 * it between 0 and one less than each limit. computeScroll advances the fling on each redraw, and
 * scrollState tracks whether the motion is a drag, a fling or finished. The ScrollListener hears
 * every change of position, with a flag that marks the final position.
 */
package com.lanrobex.ooxml;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class ZoomScrollView extends BaseView {
	private static final int SCROLL_STATE_NONE = 0; // not scrolling
	private static final int SCROLL_STATE_TOUCH = 1; // currently being dragged
	private static final int SCROLL_STATE_FLING = 2; // flung, still moving
	private static final int SCROLL_STATE_BOUNCE = 3; // scroller has come to rest

	/**
	 * Drives flings; onTouchEvent stops it when a new touch arrives, and computeScroll reads
	 * positions from it.
	 */
	public Magnifier scroller;

	private VelocityTracker velocityTracker;
	/**
	 * The current scroll offset.
	 */
	public int scrollX;
	public int scrollY;
	/**
	 * The scale that a pinch multiplies. It starts at 1 and becomes defaultScale (75) when a
	 * second pointer lands far enough from the first.
	 */
	int currentScale;
	protected int defaultScale = 75;
	private float lastX;
	private float lastY;
	/**
	 * One of the SCROLL_STATE constants; scrollTo reads it to decide whether a position is final.
	 */
	private int scrollState;
	public int viewWidth;
	public int viewHeight;
	public boolean noTouchScreen;

	/**
	 * Distance between the first two pointers when the pinch began, used as the base of the zoom
	 * ratio.
	 */
	private float initialSpan;
	/**
	 * Counts the extra pointers beyond the first; while it is 0, moves pan the view, and otherwise
	 * they zoom it.
	 */
	private int pointerCount;
	private PointF midPoint;
	private long lastTapTime;

	private ScrollListener scrollListener;

	/**
	 * A null listener is replaced by ScrollListener.EMPTY, so scrollListener is never null and
	 * calls on it need no checks.
	 */
	public void setScrollListener(ScrollListener listener) {
		if (listener == null) {
			listener = ScrollListener.EMPTY;
		}
		scrollListener = listener;
	}

	public ZoomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		currentScale = 1;
		scroller = new Magnifier(context);
		scrollState = SCROLL_STATE_NONE;
		scrollListener = ScrollListener.EMPTY;
		ActivityManager manager = (ActivityManager) context
				.getSystemService("activity");
		// True whenever reqTouchScreen equals TOUCHSCREEN_NOTOUCH. While true,
		// onSizeChanged leaves viewWidth and viewHeight at 20.
		noTouchScreen = manager.getDeviceConfigurationInfo().reqTouchScreen == android.content.res.Configuration.TOUCHSCREEN_NOTOUCH;

		// Initial size, replaced in onSizeChanged when there is a touch screen.
		viewWidth = 20;
		viewHeight = 20;

		// The scrollbars are drawn from the scroll offset and range methods overridden below.
		setVerticalScrollBarEnabled(true);
		setHorizontalScrollBarEnabled(true);
	}

	@Override
	protected int computeHorizontalScrollOffset() {
		return scrollX;
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return getMaxScrollX();
	}

	/**
	 * Get the maximum scroll position of the X axis, in pixels from origin.
	 */
	public abstract int getMaxScrollX();

	/**
	 * While the scroller is running, its position is applied each frame. On the last step the
	 * state is BOUNCE during scrollTo, so the listener gets a final-position call, and then it
	 * drops to NONE. If the scroller stops without that step, the else branch still sends one
	 * final notification.
	 */
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollState = scroller.isFinished() ? SCROLL_STATE_BOUNCE
					: SCROLL_STATE_FLING;
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			if (scrollState == SCROLL_STATE_BOUNCE) {
				scrollState = SCROLL_STATE_NONE;
			}
			postInvalidate();
		} else if (scrollState != SCROLL_STATE_NONE && scrollState != SCROLL_STATE_TOUCH) {
			// We finished flinging/snapping to something.
			scrollState = SCROLL_STATE_NONE;
			scrollListener.onScroll(true);
		}
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return scrollY;
	}

	@Override
	protected int computeVerticalScrollRange() {
		return getMaxScrollY();
	}

	/**
	 * Get the maximum scroll position of the Y axis, in pixels from origin.
	 */
	public abstract int getMaxScrollY();

	/**
	 * Velocities are in pixels per second; the fling is bounded to 0 through each axis limit.
	 */
	private void fling(int velocityX, int velocityY) {
		scroller.fling(scrollX, scrollY, velocityX, velocityY, 0, getMaxScrollX(),
				0, getMaxScrollY());
		invalidate();
	}

	/**
	 * Takes the size it is given in every mode except UNSPECIFIED, where it falls back to 20 by
	 * 20.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 20;
		int height = 20;

		if (View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED)
			width = View.MeasureSpec.getSize(widthMeasureSpec);
		if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED)
			height = View.MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(width, height);
	}

	/**
	 * Leaves 5 pixels of margin on each axis.
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!noTouchScreen) {
			viewWidth = w - 5;
			viewHeight = h - 5;
		}
	}

	public abstract void zoomTo(int percent, int x, int y);

	/**
	 * Returns true for every event so the view keeps receiving the rest of each gesture after
	 * ACTION_DOWN.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On SDK levels above 4 the multi-touch branch runs; otherwise only one-pointer drag and
		// fling are handled.
		if (Build.VERSION.SDK_INT > 4) {
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}

			velocityTracker.addMovement(event);

			int action = event.getAction();
			float x = event.getX(0);
			float y = event.getY(0);
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				pointerCount = 0;

				// Stop a running fling.
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}

				lastX = x;
				lastY = y;

				// Remember the time of this touch.
				long currentTime = System.nanoTime();
				long prevTapTime = lastTapTime;
				lastTapTime = currentTime;
				break;
			case MotionEvent.ACTION_MOVE:
				if (pointerCount == 0) {
					// The delta is the previous position minus the new one, so dragging a finger
					// 10 pixels right gives -10 and moves the offset left, keeping the content
					// under the finger.
					final int scrollDeltaX = (int) (lastX - x);
					final int scrollDeltaY = (int) (lastY - y);
					lastX = x;
					lastY = y;
					if (scrollDeltaX != 0 || scrollDeltaY != 0) {
						scrollState = SCROLL_STATE_TOUCH;
						scrollBy(scrollDeltaX, scrollDeltaY);
					}
				} else {
					// The zoom is currentScale times the change in span. For example, with
					// currentScale 75, a span that grows from 100 to 150 zooms to 112 about the
					// pinch midpoint; spans under 10 pixels are ignored.
					float currentSpan = pointerSpan(event);
					if (currentSpan >= 10f) {
						final float scaleAmount = currentSpan / initialSpan;
						final float scaleFactor = (float) currentScale
								* scaleAmount;
						scrollState = SCROLL_STATE_TOUCH;
						zoomTo((int) scaleFactor, (int) midPoint.x,
								(int) midPoint.y);
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				pointerCount++;
				initialSpan = pointerSpan(event);
				// Only a span above 10 pixels resets the base scale to defaultScale; a closer pair
				// keeps the previous currentScale.
				if (initialSpan > 10f) {
					currentScale = defaultScale;
				}

				// The zoom centre is the midpoint of pointers 0 and 1, fixed when the second
				// pointer lands.
				float midX = (event.getX(0) + event.getX(1)) / 2;
				float midY = (event.getY(0) + event.getY(1)) / 2;
				midPoint = new PointF(midX, midY);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				pointerCount--;
				if (pointerCount > 0) {
					initialSpan = pointerSpan(event);
				} else {
					initialSpan = 0;
				}
				break;
			case MotionEvent.ACTION_UP: {
				pointerCount = 0;
				// don't fling if there isn't enough velocity
				velocityTracker.computeCurrentVelocity(1000 /* pixels/second */);
				int velocityX = (int) velocityTracker.getXVelocity();
				int velocityY = (int) velocityTracker.getYVelocity();
				// A fling starts only when either axis exceeds the platform's minimum fling
				// velocity. Otherwise a drag that moved the view ends here with a final-position
				// notification.
				if (Math.abs(velocityX) > ViewConfiguration
						.getMinimumFlingVelocity()
						|| Math.abs(velocityY) > ViewConfiguration
								.getMinimumFlingVelocity()) {
					// The velocity is negated for the same reason the drag delta is reversed: the
					// content follows the finger, so the offset moves the opposite way.
					fling(-velocityX, -velocityY);
				} else {
					if (scrollState == SCROLL_STATE_TOUCH) {
						scrollState = SCROLL_STATE_NONE;
						scrollListener.onScroll(true);
					}
				}
				// The tracker is released at the end of each gesture and obtained again on the
				// next event.
				velocityTracker.recycle();
				velocityTracker = null;
				break;
			}
			}
		} else {
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}

			velocityTracker.addMovement(event);

			int action = event.getAction();
			float x = event.getX();
			float y = event.getY();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Stop a running fling.
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}

				lastX = x;
				lastY = y;

				// Remember the time of this touch.
				long currentTime = System.nanoTime();
				long prevTapTime = lastTapTime;
				lastTapTime = currentTime;
				break;
			case MotionEvent.ACTION_MOVE:
				final int scrollDeltaX = (int) (lastX - x);
				final int scrollDeltaY = (int) (lastY - y);
				lastX = x;
				lastY = y;
				if (scrollDeltaX != 0 || scrollDeltaY != 0) {
					scrollState = SCROLL_STATE_TOUCH;
					scrollBy(scrollDeltaX, scrollDeltaY);
				}
				break;
			case MotionEvent.ACTION_UP: {
				// don't fling if there isn't enough velocity
				velocityTracker.computeCurrentVelocity(1000 /* pixels/second */);
				int velocityX = (int) velocityTracker.getXVelocity();
				int velocityY = (int) velocityTracker.getYVelocity();
				if (Math.abs(velocityX) > ViewConfiguration
						.getMinimumFlingVelocity()
						|| Math.abs(velocityY) > ViewConfiguration
								.getMinimumFlingVelocity()) {
					fling(-velocityX, -velocityY);
				} else {
					if (scrollState == SCROLL_STATE_TOUCH) {
						scrollState = SCROLL_STATE_NONE;
						scrollListener.onScroll(true);
					}
				}
				velocityTracker.recycle();
				velocityTracker = null;
				break;
			}
			}
		}
		return true;
	}

	@Override
	public void scrollBy(int dx, int dy) {
		scrollTo(dx + scrollX, dy + scrollY);
	}

	/**
	 * Sets the offset, clamps it, and notifies the listener when the position changed or the state
	 * is BOUNCE. During a drag the state is TOUCH, so each move reports a position that is not
	 * final.
	 */
	@Override
	public void scrollTo(int x, int y) {
		int oldScrollX = scrollX;
		int oldScrollY = scrollY;
		scrollX = x;
		scrollY = y;
		clampScroll();
		boolean notify = scrollState == SCROLL_STATE_BOUNCE;

		// When clamping leaves the offset unchanged, any running fling is stopped instead of
		// pressing against the edge.
		if (scrollX == oldScrollX && scrollY == oldScrollY) {
			// We didn't go anywhere.
			// Give up on the current 'fling', if there was one.
			scroller.abortAnimation();
		} else {
			postInvalidate();
			notify = true;
		}

		if (notify) {
			boolean isFinalPos = (scrollState == SCROLL_STATE_BOUNCE || scrollState == SCROLL_STATE_NONE);
			scrollListener.onScroll(isFinalPos);
		}
	}

	/**
	 * Keeps each offset in the range 0 to limit - 1: with a limit of 500, 600 becomes 499. A limit
	 * of 0 first gives -1, and the checks below then raise it to 0.
	 */
	protected final void clampScroll() {
		final int maxX = getMaxScrollX();
		if (scrollX >= maxX) {
			scrollX = maxX - 1;
		}
		final int maxY = getMaxScrollY();
		if (scrollY >= maxY) {
			scrollY = maxY - 1;
		}
		if (scrollX < 0) {
			scrollX = 0;
		}
		if (scrollY < 0) {
			scrollY = 0;
		}
	}

	/**
	 * Straight-line distance in pixels between pointers 0 and 1, so the event must carry at least
	 * two pointers.
	 */
	private static float pointerSpan(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}
}
