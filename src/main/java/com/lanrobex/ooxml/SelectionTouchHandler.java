/*
 * Handles touch input for a document view in text-selection mode. onTouchEvent2 is the entry
 * point: it screens out disabled, busy and zoom input, offers the event to the context menu, hands
 * it to the view's gesture detector and ends any handle drag on ACTION_UP. onDown decides which
 * indicator a press grabs, and onTap moves the caret or selects an inline shape or embedded
 * object. updateSelectionHandles rebuilds the selection path and indicator bounds that the draw
 * methods paint. State is shared through the view's fields and hitState.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lanrobex.ooxml.DocumentViewCallbacks.TouchState;
import com.lanrobex.ooxml.GestureHandler.ClickArea;

import java.util.ArrayList;
import java.util.List;

public class SelectionTouchHandler extends TouchHandler
{
	private final Xfermode darkenXfermode;
	private final int highlightColor;
	/**
	 * Starts true, which keeps onDown out of its image-handle branch unless cleared.
	 */
	protected boolean hitImageDragDisabled = true;

	public SelectionTouchHandler(WordView pView)
	{
		super(pView);
		highlightColor = 0x889ACDFF;
		darkenXfermode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
	}

	/**
	 * Coordinates are shifted by the scroll offset into content space. A tap inside a visible
	 * context menu returns false and changes nothing. Otherwise the menu is hidden, and the
	 * character under the tap picks the branch. The old selection is read first so the final check
	 * can compare against it.
	 */
	@Override
	public final boolean onTap(MotionEvent e)
	{
		float x = e.getX() + view.getScrollX();
		float y = e.getY() + view.getScrollY();
		WordContextMenu cm = view.getWordContextMenu();
		if (cm.isVisible())
		{
			Rect cmDrawRect = cm.getDrawRect();
			if (cmDrawRect.contains((int) x, (int) y))
			{
				return false;
			}

		}
		view.hideContextMenu();
		int start = view.getSelectionStart();

		int end = view.getSelectionEnd();
		final LayoutContainer root = view.layout;
		int pos = root.layoutRange((int) x, (int) y, view.document, view.imageLoader);
		DocumentRange charProps = view.document;
		TextSpan cp = charProps.getCharacterProperties(pos);

		// Only inline drawings are handled; a drawing with any other wrap type leaves the
		// selection unchanged.
		if (cp.hasDrawing())
		{
			if (charProps.getSection(cp.getDrawingId()).getWrapType() == WrapType.Inline)
			{
				selectInlineShape(x, y, pos, cp);
			}
		}
		else if (cp.isEmbeddedObject())
		{
			// Collects the layout rectangles of the single character [pos, pos+1). Only the first
			// is hit-tested, and an empty list means nothing further happens.
			List<Rect> area = new ArrayList<Rect>();
			CharRange charRange = new CharRange(pos, pos + 1);
			view.layout.collectRectsFor(charRange, area, view.document, view.imageLoader);
			if (!area.isEmpty())
			{
				Rect r = area.get(0);
				if (r.contains((int) x, (int) y))
				{
					view.startTextHandle(pos, cp, r);
				}
				else
				{
					view.restorePrimaryHandle(false);
					view.setSelection(pos, pos);
					view.invalidate();
				}
			}
		}
		else
		{
			// Plain text: the dispatcher is reset and the shape-selection target is fetched so
			// that a shape text view can resume its flip, then the caret collapses at pos.
			TouchHandler.Dispatcher.reset();
			WordView rc = TouchHandler.Dispatcher.find(view, TouchHandler.Mode.Kind.SelectShape).getTarget();
			if (rc instanceof ShapeTextView)
			{
				((ShapeTextView) rc).getGeometryDrawable().resumeFlip();
			}
			view.invalidate();
			view.restorePrimaryHandle(false);
			view.setSelection(pos, pos);
		}
		// Requires equal listeners and a collapsed old selection; the inner check reads the
		// selection as it stands after the tap.
		if (hitState.secondaryListener == hitState.primaryListener && start == end)
		{
			int newStart = view.getSelectionStart();
			// the tap left an already collapsed selection where it was
			if (newStart == view.getSelectionEnd() && start == newStart)
			{
				hitState.showKeyboard();
			}
		}
		return true;
	}

	/**
	 * Works like the embedded-object branch of onTap but starts a rotate handle and switches the
	 * touch state to SelectShape. The cast assumes cp is a TextSpan, which holds for the call from
	 * onTap.
	 */
	protected void selectInlineShape(float x, float y, int pos, RunFormat cp)
	{
		List<Rect> area;
		area = new ArrayList<Rect>();
		CharRange charRange;
		charRange = new CharRange(pos, pos + 1);
		view.layout.collectRectsFor(charRange, area, view.document, view.imageLoader);
		if (!area.isEmpty())
		{
			Rect r = area.get(0);
			if (r.contains((int) x, (int) y))
			{
				view.startRotateHandle(pos, (TextSpan) cp, r);
				view.setTouchState(TouchState.SelectShape);
			}
			else
			{
				view.restorePrimaryHandle(false);
				view.setSelection(pos, pos);
				view.invalidate();
			}
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e)
	{
	}

	/**
	 * Decides what a press grabs, in priority order: the caret indicator when the caret is
	 * visible, a selection handle when the selection is non-empty, or else an image resize handle.
	 * touchedIndicator is cleared first so a press on nothing leaves no stale indicator. Returns
	 * true in every case.
	 */
	@Override
	public boolean onDown(MotionEvent e)
	{
		view.touchedIndicator = null;
		final int X = (int) (e.getX() + view.getScrollX());
		final int Y = (int) (e.getY() + view.getScrollY());

		OfficeLog.logCall(this, "onDown", "(%d,%d),mView.selectionStartIndicator.getBounds(%s)", X, Y, view.selectionStartIndicator.getBounds());
		OfficeLog.logCall(this, "onDown", "(%d,%d),mView.selectionEndIndicator.getBounds(%s)", X, Y, view.selectionEndIndicator.getBounds());
		if (view.caretVisible && view.cursorIndicator.getBounds().contains(X, Y))
		{
			UsageLogger.logUsage("view-drag-cursor");
			view.stopBlink();
			view.touchedIndicator = view.draggedIndicator = view.cursorIndicator;
			view.setTouchState(TouchState.DraggingCursorIndicatorStatus);
		}
		else if (view.getSelectionStart() != view.getSelectionEnd())
		{
			if (view.selectionStartIndicator.getBounds().contains(X, Y))
			{
				UsageLogger.logUsage("view-drag-sel-start");
				view.touchedIndicator = view.draggedIndicator = view.selectionStartIndicator;
				view.setTouchState(TouchState.DraggingSelectionStartStatus);
			}
			else if (view.selectionEndIndicator.getBounds().contains(X, Y))
			{
				UsageLogger.logUsage("view-drag-sel-end");
				view.touchedIndicator = view.draggedIndicator = view.selectionEndIndicator;
				view.setTouchState(TouchState.DraggingSelectionEndStatus);
			}
		}
		else if (!hitImageDragDisabled && hitState.primaryListener != hitState.secondaryListener && !hitState.secondaryListener.getBounds().isEmpty())
		{
			final Rect expect = hitState.secondaryListener.getBounds();
			final Point[] points = hitState.secondaryListener.getPoints();
			UsageLogger.logUsage("view-drag-hitimage");
			// Handle hits use a tolerance of one sixth of the bounds width, so a 120-pixel-wide
			// image gives 20 pixels.
			hitState.selectionMode = ResizeHandle.findAt(points, X, Y, expect.width() / 6);
			if (hitState.selectionMode != ResizeHandle.None)
			{
				view.touchedIndicator = view.draggedIndicator = view.shapeIndicator;
				TransformHandle obj = hitState.secondaryListener;
				ResizeHandle guide1 = hitState.selectionMode;
				ClickArea res = ClickArea.UNKOWN;

				Point[] pts = obj.getPoints();
				if (guide1 != ResizeHandle.None)
				{

					// A negative opposite or side index falls back to the touch point itself.
					Point posOpposite;
					if (guide1.getOppositeHandle() >= 0)
					{
						posOpposite = pts[guide1.getOppositeHandle()];
					}
					else
					{
						posOpposite = new Point(X, Y);
					}

					Point posSide;
					if (guide1.getSideHandle() >= 0)
					{
						posSide = pts[guide1.getSideHandle()];
					}
					else
					{
						posSide = new Point(X, Y);
					}

					// Only the four mid handles set a click area, chosen by which side of the
					// reference handle the press falls on; corner handles keep UNKOWN. On equality
					// TopMid gives AT_BOTTOM, BottomMid AT_TOP, LeftMid AT_RIGHT and RightMid
					// AT_LEFT.
					if (guide1 == ResizeHandle.TopMid)
					{
						// Top Mid
						if (Y < posSide.y)
							res = ClickArea.AT_TOP;
						else
							res = ClickArea.AT_BOTTOM;
					}
					else if (guide1 == ResizeHandle.BottomMid)
					{
						// Bottom Mid
						if (Y <= posSide.y)
							res = ClickArea.AT_TOP;
						else
							res = ClickArea.AT_BOTTOM;
					}
					else if (guide1 == ResizeHandle.LeftMid)
					{
						// Left Mid
						if (X < posOpposite.x)
							res = ClickArea.AT_LEFT;
						else
							res = ClickArea.AT_RIGHT;
					}
					else if (guide1 == ResizeHandle.RightMid)
					{
						// Right Mid
						if (X <= posOpposite.x)
							res = ClickArea.AT_LEFT;
						else
							res = ClickArea.AT_RIGHT;
					}

					hitState.clickArea = res;
				}
				view.setTouchState(TouchState.DragginShapeImageStatus);
			}
		}
		return true;
	}

	/**
	 * Returns false while touch is disabled or the view is busy. With zoom enabled, the event
	 * first feeds the scale detector, which exists from SDK level 8, and every event during
	 * scaling is consumed here.
	 */
	@Override
	public final boolean onTouchEvent2(MotionEvent event)
	{
		if (view.touchDisabled)
		{
			return false;
		}
		if (view.busy)
		{
			return false;
		}
		else if (view.isZoomEnabled())
		{
			final ZoomGestureHandler zg = view.getZoomHandler();
			if (zg != null && Build.VERSION.SDK_INT >= 8)
			{
				zg.scaleDetector.onTouchEvent(event);
			}
			if (view.scaling)
			{
				return true;
			}
		}

		view.cursorNavigator.lastColumn = Integer.MIN_VALUE;
		boolean result = false;
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN)
		{
			view.touching = true;
			if (view.isFlinging() && view.flingRunnable != null)
			{
				BaseView.FlingRunnable pending = view.flingRunnable;
			}
		}

		// The context menu and the gesture detector get a copy shifted left by the view's left
		// padding. The copy is recycled on both exits, while onTapUp gets the original, unshifted
		// event.
		MotionEvent temp = MotionEvent.obtain(event);
		temp.offsetLocation(-view.getPaddingLeft(), 0);
		if (view.getWordContextMenu().onTouchEvent(temp))
		{
			temp.recycle();
			return true;
		}

		result = view.gestureDetector.onTouchEvent(temp);

		temp.recycle();

		if (action == MotionEvent.ACTION_UP)
		{
			view.gestureHandler.onTapUp(event);

			view.touching = false;
			// Clearing draggedIndicator lets updateSelectionHandles position every indicator
			// again. If handleIndicatorRelease returns false, the same bounds go back through
			// setSelection.
			if (view.draggedIndicator != null)
			{
				view.draggedIndicator = null;
				view.resetTouchState();
				final int selectionStart = view.getSelectionStart();
				final int selectionEnd = view.getSelectionEnd();
				if (!view.handleIndicatorRelease())
					view.setSelection(selectionStart, selectionEnd);
			}
			result = true;
		}
		return result;
	}

	/**
	 * A non-empty selection becomes filled rectangles plus two handles. An empty one becomes a
	 * black vertical caret line at the left edge of the position's rectangle, with the cursor
	 * indicator centered below it. An indicator being dragged keeps its current bounds.
	 */
	@Override
	public final void updateSelectionHandles()
	{
		if (!view.selection.isEmpty())
		{
			view.selectionPaint.setColor(highlightColor);
			view.selectionPaint.setStyle(Paint.Style.FILL);
			view.selectionPaint.setXfermode(darkenXfermode);

			final List<Rect> area = new ArrayList<Rect>();
			view.layout.collectRectsFor(view.selection, area, view.document, view.imageLoader);

			view.selectionPath.reset();
			for (Rect r : area)
				view.selectionPath.addRect(r.left, r.top, r.right, r.bottom, Path.Direction.CW);

			if (view.draggedIndicator != view.selectionStartIndicator)
			{
				// The start handle is centered on the left edge of the start rectangle and sits
				// above its top; with width 40 and left 100 it spans 80 to 120.
				Rect bounds = SelectionRects.getStartRect(area);

				int w = view.selectionStartIndicator.getIntrinsicWidth();
				int h = view.selectionStartIndicator.getIntrinsicHeight();
				int left = bounds.left - w / 2;
				int top = bounds.top;
				view.selectionStartIndicator.setBounds(left, top - h, left + w, top);
			}
			if (view.draggedIndicator != view.selectionEndIndicator)
			{
				// The end handle is centered on the right edge of the end rectangle and hangs
				// below its bottom.
				Rect bounds = SelectionRects.getEndRect(area);

				int w = view.selectionEndIndicator.getIntrinsicWidth();
				int h = view.selectionEndIndicator.getIntrinsicHeight();
				int left = bounds.right - w / 2;
				int bottom = bounds.bottom;

				view.selectionEndIndicator.setBounds(left, bottom, left + w, bottom + h);
			}
		}
		else
		{
			view.selectionPaint.setStyle(Paint.Style.STROKE);
			view.selectionPaint.setColor(0xFF000000);
			view.selectionPaint.setXfermode(null);

			int pos = view.getSelectionStart();

			Rect out = new Rect();
			view.layout.drawRect(pos, out, view.document, view.imageLoader);

			view.selectionPath.reset();
			view.selectionPath.moveTo(out.left, out.top);
			view.selectionPath.lineTo(out.left, out.bottom);

			if (view.draggedIndicator != view.cursorIndicator)
			{
				int w = view.cursorIndicator.getIntrinsicWidth();
				int h = view.cursorIndicator.getIntrinsicHeight();
				int left = out.left - w / 2;
				int top = out.bottom;

				view.cursorIndicator.setBounds(left, top, left + w, top + h);
			}
		}
	}

	@Override
	public void drawOverlay(Canvas canvas, Caret caret)
	{

	}

	/**
	 * && binds tighter than ||, so the path is drawn for any non-empty selection, and for a caret
	 * only when it is visible in mode 2.
	 */
	@Override
	public final void drawSelectionPath(Canvas canvas, int mode)
	{
		if (!view.selection.isEmpty() || view.caretVisible && mode == 2)
			canvas.drawPath(view.selectionPath, view.selectionPaint);
	}

	/**
	 * The cursor indicator is hidden while either selection handle is being dragged.
	 */
	@Override
	public final void drawCursorIndicator(Canvas canvas, int mode)
	{
		boolean b1 = view.draggedIndicator == view.selectionStartIndicator || view.draggedIndicator == view.selectionEndIndicator;
		if (mode == 2 && view.caretVisible && !b1)
			view.cursorIndicator.draw(canvas);
	}

	@Override
	public final void drawHandles(Canvas canvas)
	{
		// Handles stay drawn during a handle drag even when the selection is empty at that moment.
		boolean b1 = !view.selection.isEmpty() || view.draggedIndicator == view.selectionStartIndicator || view.draggedIndicator == view.selectionEndIndicator;
		if (b1)
		{
			view.selectionStartIndicator.draw(canvas);
			view.selectionEndIndicator.draw(canvas);
		}
	}

	@Override
	public void onReset()
	{
	}

	/**
	 * Nothing counts as selected while both listeners are the same object; otherwise the drawing
	 * ids must match.
	 */
	protected final boolean isSelectedObject(RunFormat pos)
	{
		boolean b = hitState.secondaryListener == hitState.primaryListener;
		if (b)
			return false;

		final int info = hitState.secondaryListener.getInfo().getDrawingId();
		final int objInfo = pos.getDrawingId();

		return info == objInfo;
	}

	protected final RunFormat findRunAt(int x, int y)
	{
		final LayoutContainer lc = view.layout;
		final int pos = lc.layoutRange(x, y, view.document, view.imageLoader);
		RunFormat props = view.document.getCharacterProperties(pos);
		return props;
	}

	/**
	 * Finds the floating entry for the run and hit-tests its shape in shape-local coordinates. The
	 * shape's left and top are truncated to int first, so a shape at left 50.7 tested at x 60
	 * checks x 10. Returns null when no entry exists.
	 */
	protected final ShapeGeometryDrawable hitTestShape(int x, int y, RunFormat props)
	{
		final DocumentRange dp = view.document;
		final LayoutContainer lc = view.layout;

		ShapeFloatable entry = (ShapeFloatable) dp.findEntry(props.getEntryPosition());
		if (entry == null)
			return null;

		int posX = (int) entry.shape.getShape().getLeft();
		int posY = (int) entry.shape.getShape().getTop();

		return entry.shape.findHit(x - posX, y - posY);
	}

	/**
	 * Follows getParentView until it returns null, so a view with no parent is its own root.
	 */
	public final WordView getRootContainer()
	{
		WordView current = view;
		WordView parent;
		while (null != (parent = current.getParentView()))
			current = parent;
		return current;
	}
}
