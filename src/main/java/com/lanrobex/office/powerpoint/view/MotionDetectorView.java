package com.lanrobex.office.powerpoint.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.lanrobex.ooxml.Magnifier;
import com.lanrobex.ooxml.ScrollListener;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

/**
 * Accept touch/flick/swipe/tap/drag events, and make the view scrollable.
 */
@KeepName
public abstract class MotionDetectorView extends View {

	// 1 - horizontal; 2 - vertical
	private int flipMode;

	/**
	 * Minimum total swipe along the flip axis, in pixels, that turns the page on touch up. It is
	 * recomputed whenever the size or the flip mode changes.
	 */
	private int pageThreshold;

	// 0 - idle; 1 - dragging; 2 - flinging; 3 - fling finished
	private int scrollState;

	protected int scrollX;
	protected int scrollY;

	/**
	 * Set on touch down: true when the content already sits at the end (forward) or start
	 * (backward) of the flip axis, so a swipe past that edge flips the page instead of scrolling.
	 */
	private boolean canScrollForward;
	private boolean canScrollBackward;

	/**
	 * Signed swipe distance gathered during the current gesture along the flip axis; positive is
	 * forward. It is reset to zero on every touch up.
	 */
	private int pendingPageDelta;

	private VelocityTracker velocityTracker;
	private float lastTouchX;
	private float lastTouchY;
	private long lastTapTime;

	private PointF lastMidPoint;
	private PointF[] touchPoints = new PointF[] { new PointF(), new PointF() };

	private Magnifier scroller = new Magnifier(getContext());

	private ScrollListener scrollListener;

	private float startPinchSpan = 0f;

	private int minFlingVelocity;

	public MotionDetectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollState = 0;
		scrollListener = ScrollListener.NONE;
		minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
		// The view has no size yet, so the threshold computes to 0 here until onSizeChanged sets
		// it from the real size.
		setAutoDirectionFlipPage();
	}

	/**
	 * Set page-flipping direction to vertical.
	 */
	@Keep
	public void setVerticallyFlipPage() {
		flipMode = 2;
		updateSwipeThreshold(getWidth(), getHeight());
	}

	/**
	 * Set page-flipping direction to horizontal.
	 */
	@Keep
	public void setHorizontallyFlipPage() {
		flipMode = 1;
		updateSwipeThreshold(getWidth(), getHeight());
	}

	@Keep
	public void setAutoDirectionFlipPage() {
		int orientation = getContext().getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			flipMode = 2;
		} else {
			flipMode = 1;
		}
		updateSwipeThreshold(getWidth(), getHeight());
	}

	private void updateSwipeThreshold(int width, int height) {
		// A swipe longer than a fifth of the view flips the page.
		if (flipMode == 2) {
			// For a 1280-pixel-tall view the threshold is 256 pixels.
			pageThreshold = (int) (height * 0.2F);
		} else {
			pageThreshold = (int) (width * 0.2F);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateSwipeThreshold(w, h);
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return getMaxScrollX();
	}

	@Override
	protected int computeVerticalScrollRange() {
		return getMaxScrollY();
	}

	@Override
	protected int computeHorizontalScrollOffset() {
		return scrollX;
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return scrollY;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// The scroller still runs, so this is a fling step; on its last step the state passes
			// through 3 so scrollTo reports the fling as finished.
			scrollState = scroller.isFinished() ? 3 : 2;
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			if (scrollState == 3) {
				// After the animation, we declare the scroll stops.
				scrollState = 0;
			}
			postInvalidate();
		} else if (scrollState != 0 && scrollState != 1) {
			// The scrolling is over!
			scrollState = 0;
			scrollListener.onScroll(true);
		}
	}

	public void setScrollListener(ScrollListener listener) {
		scrollListener = null == listener ? ScrollListener.NONE : listener;
	}

	@Override
	public void scrollBy(int dx, int dy) {
		scrollTo(scrollX + dx, scrollY + dy);
	}

	@Override
	public void scrollTo(int x, int y) {
		int oldX = scrollX;
		int oldY = scrollY;
		scrollX = x;
		scrollY = y;
		clampScroll();
		// A finishing fling is reported even when clamping left the position unchanged.
		boolean dragging = scrollState == 3;
		if (scrollX != oldX || scrollY != oldY) {
			postInvalidate();
			dragging = true;
		} else {
			// No movement means clamping pinned the position at an edge, so any running fling is
			// stopped.
			scroller.abortAnimation();
		}
		if (dragging) {
			boolean settling = scrollState == 3;
			boolean stopped = scrollState == 0;
			scrollListener.onScroll(settling || stopped);
		}
	}

	/**
	 * Keeps each offset in [0, max - 1]. With a max of 0 the upper check gives -1 and the lower
	 * check then brings it to 0, so the lower check must come last.
	 */
	protected final void clampScroll() {
		int maxX = getMaxScrollX();
		int maxY = getMaxScrollY();
		if (scrollX >= maxX) {
			scrollX = maxX - 1;
		}
		if (scrollX < 0) {
			scrollX = 0;
		}
		if (scrollY >= maxY) {
			scrollY = maxY - 1;
		}
		if (scrollY < 0) {
			scrollY = 0;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (null == velocityTracker) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		boolean multiTouch = isMultiTouchEnabled();
		int pointerCount = MotionEventCompat.getPointerCount(event);
		touchPoints[0].set(MotionEventCompat.getX(event, 0), MotionEventCompat.getY(event, 0));
		if (multiTouch) {
			if (pointerCount > 1) {
				touchPoints[1].set(MotionEventCompat.getX(event, 1), MotionEventCompat.getY(event, 1));
			} else {
				multiTouch = false;
			}
		}
		int action = MotionEventCompat.getActionMasked(event);
		float currentX = touchPoints[0].x;
		float currentY = touchPoints[0].y;
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			onGestureStart();
			// on touchdown we stop ongoing animation
			scroller.abortAnimation();
			// additionally, we keep track of the last touch X/Y
			lastTouchX = currentX;
			lastTouchY = currentY;
			pendingPageDelta = 0;
			// remember if current state allow scrolling
			if (flipMode == 2) {
				// With a max of 0 or 1 the offset can only be 0, so both flags are true and a
				// swipe either way may flip the page.
				canScrollForward = !(scrollY < getMaxScrollY() - 1);
				canScrollBackward = !(scrollY > 0);
			} else {
				canScrollForward = !(scrollX < getMaxScrollX() - 1);
				canScrollBackward = !(scrollX > 0);
			}
			// detect double tap: two touch downs within 300ms
			long now = System.nanoTime();
			if ((now - lastTapTime) < 300000000) {
				onDoubleTap();
			}
			lastTapTime = now;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (multiTouch) {
				float newSpan = distance(touchPoints);
				PointF newMidPoint = midPoint(touchPoints);
				// Ratio of the current finger span to the span at the last applied step; fingers
				// moving from 200 to 220 pixels apart give 1.1. A step applies only once the span
				// has changed by at least 10 pixels.
				float delta = newSpan / startPinchSpan;
				if (Math.abs(startPinchSpan - newSpan) >= 10 && requestScale(delta)) {
					// Keeps the content point under the fingers' midpoint fixed: the new offset is
					// delta * (scroll + lastMid) - newMid. With scroll 100, both midpoints at 200
					// and delta 1.5, the offset becomes 1.5 * 300 - 200 = 250.
					float px = newMidPoint.x - delta * lastMidPoint.x;
					float py = newMidPoint.y - delta * lastMidPoint.y;
					int dx = (int) (px - (delta - 1) * scrollX);
					int dy = (int) (py - (delta - 1) * scrollY);
					lastMidPoint = newMidPoint;
					startPinchSpan = newSpan;
					if (dx != 0 || dy != 0) {
						// note: scrollBy(x, y) require the input to be a
						// scroll amount.
						// thus we have to invert the values.
						scrollState = 1;
						scrollBy(-dx, -dy);
					}
					onScaleGesture(delta, true);
				} else {
					// Span changed too little or the scale was refused: pan by the midpoint
					// movement instead, inverted into a scroll amount.
					int dx = (int) (newMidPoint.x - lastMidPoint.x);
					int dy = (int) (newMidPoint.y - lastMidPoint.y);

					lastMidPoint = newMidPoint;
					if (Math.abs(startPinchSpan - newSpan) >= 10) {
						startPinchSpan = newSpan;
					}

					if (dx != 0 || dy != 0) {
						scrollState = 1;
						scrollBy(-dx, -dy);
					}
				}
			} else {
				// A finger moving left gives a positive dx, which scrolls the content forward.
				int dx = (int) (lastTouchX - currentX);
				int dy = (int) (lastTouchY - currentY);
				lastTouchX = currentX;
				lastTouchY = currentY;
				if (dx != 0 || dy != 0) {
					scrollState = 1;
					scrollBy(dx, dy);
				}
				// Only movement along the flip axis counts toward a page flip.
				if (flipMode == 2) {
					setNextPageRequest(dy);
				} else {
					setNextPageRequest(dx);
				}
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			onGestureStart();
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();
			int velocityY = (int) velocityTracker.getYVelocity();
			boolean flinged = Math.abs(velocityX) > minFlingVelocity || Math.abs(velocityY) > minFlingVelocity;
			if (flinged) {
				// let the scroller take control
				int maxX = getMaxScrollX();
				int maxY = getMaxScrollY();
				int startX = scrollX;
				int startY = scrollY;
				// note: velocityX/Y is reversed.
				scroller.fling(startX, startY, -velocityX, -velocityY, 0, maxX, 0, maxY);
				invalidate();
			} else {
				if (scrollState == 1) {
					// we finished a drag and hence scroll state is over
					scrollState = 0;
					scrollListener.onScroll(true);
				}
			}
			// on touch up we drop the velocity tracker
			velocityTracker.recycle();
			velocityTracker = null;
			// The finally block resets the swipe state even when a page callback throws.
			try {
				// detect page flip
				if (canScrollForward && pendingPageDelta > pageThreshold) {
					scroller.abortAnimation();
					onNextPage();
				} else if (canScrollBackward && -pendingPageDelta > pageThreshold) {
					scroller.abortAnimation();
					onPreviousPage();
				}
			} finally {
				resetTouchState();
			}
			break;
		}

		case MotionEventCompat.ACTION_POINTER_DOWN: {
			onGestureStart();
			if (multiTouch) {
				// we have entered multi-touch scale mode
				startPinchSpan = distance(touchPoints);
				lastMidPoint = midPoint(touchPoints);
			} else {
				// single-touch: the scale is meaningless, stop it.
				startPinchSpan = 0;
				lastMidPoint = new PointF();
			}
			break;
		}
		case MotionEventCompat.ACTION_POINTER_UP: {
			onGestureStart();
			if (multiTouch) {
				// we finished one shot of multi-touch scale
				startPinchSpan = distance(touchPoints);
				startPinchSpan = distance(touchPoints);
			} else {
				// single-touch: the scale is meaningless, stop it and leave
				// the rest states untouched.
				startPinchSpan = 0;
			}
			// During a pointer-up the count still includes the lifting finger, so 2 means one
			// finger stays down. Its position becomes the drag anchor so the next move does not
			// jump.
			if (pointerCount == 2) {
				// continue tracking the finger that stays down
				if (MotionEventCompat.getActionIndex(event) == 0) {
					lastTouchX = MotionEventCompat.getX(event, 1);
					lastTouchY = MotionEventCompat.getY(event, 1);
				} else {
					lastTouchX = MotionEventCompat.getX(event, 0);
					lastTouchY = MotionEventCompat.getY(event, 0);
				}
			}
			break;
		}
		}
		return true;
	}

	private static float distance(PointF[] points) {
		float x = points[0].x - points[1].x;
		float y = points[0].y - points[1].y;
		return (float) Math.sqrt(x * x + y * y);
	}

	private static PointF midPoint(PointF[] points) {
		float x = (points[0].x + points[1].x) / 2;
		float y = (points[0].y + points[1].y) / 2;
		return new PointF(x, y);
	}

	/**
	 * Adds up moves while their direction holds. A move against the current sign drops the total
	 * to zero without adding that move, so a reversal starts afresh. For example +30, +40, -5
	 * gives 0, and a following -20 gives -20. Zero moves never reset it.
	 */
	private void setNextPageRequest(int delta) {
		if (pendingPageDelta == 0) {
			pendingPageDelta += delta;
		} else if (pendingPageDelta > 0) {
			if (delta >= 0) {
				pendingPageDelta += delta;
			} else {
				pendingPageDelta = 0;
			}
		} else {
			if (delta <= 0) {
				pendingPageDelta += delta;
			} else {
				pendingPageDelta = 0;
			}
		}
	}

	private void resetTouchState() {
		canScrollForward = false;
		canScrollBackward = false;
		pendingPageDelta = 0;
	}

	/**
	 * Request the embedded view to obey the scaling from gesture.
	 */
	protected abstract boolean requestScale(float scale);

	/**
	 * Called when a finger goes down or up.
	 */
	protected void onGestureStart() {
	}

	/**
	 * Double tap gesture.
	 */
	protected void onDoubleTap() {
	}

	/**
	 * Try to turn to next page.
	 * 
	 * @return True if page flipped. False otherwise.
	 */
	protected boolean onNextPage() {
		return false;
	}

	/**
	 * Try to turn to previous page.
	 * 
	 * @return True if page flipped. False otherwise.
	 */
	protected boolean onPreviousPage() {
		return false;
	}

	/**
	 * Scale the view.
	 * 
	 * @param scale
	 *            Scale factor since the previous gesture step.
	 */
	protected void onScaleGesture(float scale, boolean smallCache) {
	}

	public abstract boolean isMultiTouchEnabled();

	public abstract int getMaxScrollX();

	public abstract int getMaxScrollY();

}
