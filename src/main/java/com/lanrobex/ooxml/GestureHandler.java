/*
 * Receives Android GestureDetector callbacks for a WordView and passes most of them to the view's
 * current TouchHandler. Read-only and editable checks decide which events go through. onDown
 * resets the long-press flag, stops a running scroll animation and then defers to the handler.
 * Taps, double taps, long presses, scrolls and flings all go to that handler. It also shows or
 * toggles the soft keyboard; showKeyboard raises suppressTap and onTapUp clears it again. Usage
 * events are logged through UsageLogger.
 */
package com.lanrobex.ooxml;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureHandler implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
	private final WordView view;
	public boolean suppressTap = false;
	public ResizeHandle selectionMode = ResizeHandle.None;
	protected boolean enabled = true;
	public boolean longPressed = false;
	public TransformHandle primaryListener = new TransformHandle.EmptyHandle(0);
	/**
	 * Starts as the same EmptyHandle object as primaryListener; the constructor gives only that
	 * shared object an owner.
	 */
	public TransformHandle secondaryListener = this.primaryListener;

	public static enum ClickArea {
		AT_TOP, AT_BOTTOM, AT_LEFT, AT_RIGHT , UNKOWN
	}

	public ClickArea clickArea = ClickArea.UNKOWN;

	GestureHandler(WordView view) {
		this.view = view;
		this.primaryListener.setOwner(view);
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		UsageLogger.logUsage("view-on-down");
		this.longPressed = false;
		// A read-only view reports the down as unhandled. A view that is not editable claims it
		// but does nothing more.
		if (this.view.isReadOnly()) {
			return false;
		}

		if (!this.view.isEditable()) {
			return true;
		}

		// Stops a running fling so the new touch takes over from the animation.
		if (!this.view.scroller.isFinished()) {
			this.view.scroller.abortAnimation();
		}

		return this.view.currentHandler().onDown(e);
	}

	@Override
	public final void onShowPress(MotionEvent e) {
	}

	@Override
	public final boolean onScroll(MotionEvent event, MotionEvent e1, float distanceX, float distanceY) {
		this.view.currentHandler().onScroll(event, e1, distanceX, distanceY);
		// Redraws after every scroll so the handler's change to the view shows at once.
		this.view.invalidate();
		return true;
	}

	/**
	 * Not part of either GestureDetector interface, so it is called directly rather than by the
	 * detector. The handler sees the tap before suppressTap is cleared.
	 */
	public final void onTapUp(MotionEvent e) {
		UsageLogger.logUsage("view-on-tapup");
		TouchHandler h = this.view.currentHandler();
		
		h.onTapUp(e);
		
		// Clears the flag that showKeyboard set, so only the tap that opened the keyboard is
		// covered by it.
		if (view.gestureHandler != null) {
			view.gestureHandler.suppressTap = false;
		}

		// The zoom controls return only when no scroll animation is running and the gesture was a
		// long press.
		if ((this.view.scroller.isFinished()) && (this.longPressed)) {
			this.view.zoomController.show();
		}
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
		UsageLogger.logUsage("onSingleTapConfirmed");
		if (!this.view.isEditable()) {
			return true;
		}
		// Focus is taken before the handler sees the tap, so key input can reach the view
		// afterwards.
		this.view.requestFocus();
		TouchHandler h = this.view.currentHandler();
		return h.onTap(motionEvent);
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		return true;
	}

	public final void showKeyboard() {
		this.view.requestFocus();
		this.view.inputMethodManager.showSoftInput(this.view, 0);
		// Marks the tap that opened the keyboard; onTapUp clears this flag.
		this.suppressTap = true;
	}

	final void toggleKeyboard() {
		this.view.requestFocus();
		this.view.inputMethodManager.toggleSoftInput(0, 0);
	}

	@Override
	public final boolean onDoubleTapEvent(MotionEvent e) {
		if (!this.view.isEditable()) {
			return true;
		}
		this.view.currentHandler().onDoubleTapEvent(e);
		return true;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
		this.view.currentHandler().onLongPress(e);
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return this.view.currentHandler().onFling(e1, e2, velocityX, velocityY);
	}

}
