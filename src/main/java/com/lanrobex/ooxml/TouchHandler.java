package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TouchHandler {
	public HitState hitState;
	public CursorNavigator navigator;
	public TouchSelection selection;
	public GestureHandler state;
	public WordView view;
	public WordView wordView;
	public TouchHandler(WordView p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void drawCursorIndicator(Canvas p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void drawHandles(Canvas p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void drawOverlay(Canvas p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void drawOverlay(Canvas p0, Caret p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void drawSelection(Canvas p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void drawSelectionPath(Canvas p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public WordView getActiveView() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public WordView getTarget() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public WordView getTargetView() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean handleTouch(MotionEvent p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onDoubleTapEvent(MotionEvent p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean onDown(MotionEvent p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean onFling(MotionEvent p0, MotionEvent p1, float p2, float p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean onKey(int p0, KeyEvent p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean onKeyDown(int p0, KeyEvent p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onLongPress(MotionEvent p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onReset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean onScroll(MotionEvent p0, MotionEvent p1, float p2, float p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onShowPress(MotionEvent p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean onSingleTapConfirmed(MotionEvent p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean onTap(MotionEvent p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void onTapUp(MotionEvent p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean onTouchEvent2(MotionEvent p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected void selectInlineShape(float p0, float p1, int p2, TextSpan p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void updateSelectionHandles() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	/** Same registry as Mode, as the embedded-object gestures reach it. */
	public static class Dispatcher {
		public static void reset() {
			Mode.init();
		}
		public static TouchHandler find(WordView view, Mode.Kind kind) {
			return Mode.create(view, kind);
		}
	}
	/** The touch handler for each touch state of a view. */
	public static class Mode {
		public static enum Kind {
			Normal, ScaleBegin, Scale, ScaleEndRendPendding, SelectDocText, SelectShape, EditShapeText,
			DraggingCursorIndicator, DraggingSelectionStart, DraggingSelectionEnd, DragginShapeImage
		}
		public static void init() {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
		public static TouchHandler create(WordView view, Kind kind) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
	/** Same registry as Mode, as the shape editor reaches it. */
	public static class Registry {
		public static void reset() {
			Mode.init();
		}
		public static TouchHandler select(WordView view, Mode.Kind kind) {
			return Mode.create(view, kind);
		}
	}
	public void refresh() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
