package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.EnumMap;

/**
 * What a Word view does with touches, keys and its selection drawing in one touch state. A view
 * holds one handler for each state (WordView.getViewStatus, in the order of Mode.Kind) and asks
 * the one of its current state. This base is the state of a pinch: touches go to the view's scale
 * detector only, gestures do nothing and nothing is drawn over the text; SelectionTouchHandler and
 * the handlers built on it give the other states their behaviour.
 */
public class TouchHandler {
	/** The view, under both names its handlers use. */
	public final WordView view;
	public final WordView wordView;
	/** The view's gesture state (the shape handle hit, its area, the keyboard), under both names. */
	public final GestureHandler hitState;
	public final GestureHandler state;
	public final CursorNavigator navigator;
	public final TouchSelection selection = new TouchSelection();

	public TouchHandler(WordView view) {
		this.view = view;
		this.wordView = view;
		this.hitState = view.gestureHandler;
		this.state = view.gestureHandler;
		this.navigator = view.cursorNavigator;
	}

	/** A touch event of the view; true when consumed. */
	public boolean onTouchEvent2(MotionEvent event) {
		ZoomGestureHandler zoom = view.getZoomHandler();
		if (zoom != null && zoom.scaleDetector != null) {
			zoom.scaleDetector.onTouchEvent(event);
		}
		return true;
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	/** A single tap, once it is sure no double tap follows. */
	public boolean onTap(MotionEvent e) {
		return false;
	}

	/** The finger left the screen after a gesture. */
	public void onTapUp(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	public void onLongPress(MotionEvent e) {
	}

	/** The events of a double tap: a word is selected, or a reference's popup marked, on its up event. */
	public void onDoubleTapEvent(MotionEvent e) {
		DoubleTapMode.DEFAULT.onDoubleTap(e, view);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/** Brings the state back after the view reset it (scrolls to what the state works on). */
	public void onReset() {
	}

	/** Places the selection's handles and path anew after the selection changed. */
	public void updateSelectionHandles() {
	}

	/** Draws the selection (or the caret line); mode 2 is a phone's drawing. */
	public void drawSelectionPath(Canvas canvas, int mode) {
	}

	public void drawCursorIndicator(Canvas canvas, int mode) {
	}

	/** Draws the handles at the ends of the selection. */
	public void drawHandles(Canvas canvas) {
	}

	/** Draws what the state shows over the text, such as a selected shape's frame. */
	public void drawOverlay(Canvas canvas, Caret caret) {
	}

	/** A tap on a shape in the text's line, whose run properties are given. */
	protected void selectInlineShape(float x, float y, int position, TextSpan span) {
	}

	/** The view that typing and editing go to in this state: this one, or the text of a shape in it. */
	public WordView getTarget() {
		return view;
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

		/** Each kind's slot in WordView.getViewStatus, which lists the handlers in the kinds' order. */
		private static EnumMap<Kind, Integer> table;

		public static synchronized void init() {
			if (table == null) {
				EnumMap<Kind, Integer> slots = new EnumMap<Kind, Integer>(Kind.class);
				for (Kind kind : Kind.values()) {
					slots.put(kind, kind.ordinal());
				}
				table = slots;
			}
		}

		public static TouchHandler create(WordView view, Kind kind) {
			return view.getViewStatus()[table.get(kind)];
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
}
