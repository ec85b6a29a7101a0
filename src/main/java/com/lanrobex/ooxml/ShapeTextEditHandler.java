/*
 * Routes touches and keys to the ShapeTextView overlay inside a shape. A shape becomes active
 * through a hit in onDown or selectInlineShape, and activeView and activeHit then hold it. offsetX
 * and offsetY, set in onDown, shift root content coordinates into the overlay's own space. While a
 * view is active, scroll, fling, down and key events are shifted and handed to its gestureHandler
 * or onKeyDown. With none active, keys go to the base class while scroll and fling are swallowed.
 * getTarget exposes the active view, and drawOverlay outlines the shape's transform.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Forwards gestures and keys to the text view inside a selected shape.
 */
public final class ShapeTextEditHandler extends SelectionTouchHandler {

    public ShapeTextEditHandler(final WordView wordView) {
        super(wordView);
    }

    /**
     * Long presses run this mode's double-tap action on the overlay of the shape under the finger.
     */
    protected DoubleTapMode mode = DoubleTapMode.DEFAULT;


    /**
     * Null while no shape's text is being edited; getTarget returns this value.
     */
    private ShapeTextView activeView = null;
    private RunFormat activeHit = null;
    /**
     * Negated shape position minus half the gap between the shape's bounds and its size; see
     * onDown.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    @Override
    protected final void selectInlineShape(float eventX, float eventY, int hitPos, RunFormat chp) {
        // Both fields are cleared first, so any path that finds no overlay leaves no shape active.
        activeView = null;
        activeHit = null;
        if (isSelectedObject(chp)) {
            ShapeGeometryDrawable hit = hitTestShape((int) eventX, (int) eventY, chp);
            if (hit != null && hit.getOverlayLayout() != null) {
                LayoutContainer layer = hit.getOverlayLayout();
                DrawingObject shape = hit.getShape();

                // Overlay-local point: the event minus the shape position and half the extra
                // bounds size. A shape at x 100 with bounds 60 wide and width 40 gives innerX =
                // eventX - 110.
                int innerX = (int) (eventX - (int) (shape.getPositionX() + (shape.getBounds().width - shape.getWidth()) / 2L));
                int innerY = (int) (eventY - (int) (shape.getPositionY() + (shape.getBounds().height - shape.getHeight()) / 2L));

                DocumentRange overlayDoc = hit.overlay != null ? hit.overlay.getWordDoc() : null;
                // layoutRange is called before the overlay check and gets a null document when
                // there is no overlay; that case then returns just below.
                final int pos = layer.layoutRange(innerX, innerY, overlayDoc, wordView.imageLoader);

                WordView overlayView = hit.overlay;
                if (overlayView == null) {
                    return;
                }
                int oldSelectionStart = overlayView.getSelectionStart();
                int oldSelectionEnd = overlayView.getSelectionEnd();
                overlayView.setSelection(pos, pos);

                // tapSelected is true when the overlay's secondary and primary listeners are the
                // same object and it had a caret, not a range.
                boolean tapSelected = overlayView.gestureHandler.secondaryListener == overlayView.gestureHandler.primaryListener &&
                        oldSelectionStart == oldSelectionEnd;

                if (tapSelected) {

                    int newSelectionStart = overlayView.getSelectionStart();
                    int newSelectionEnd = overlayView.getSelectionEnd();
                    // The keyboard shows only when the tap lands on the caret's existing position:
                    // old 4..4 tapped at 4 shows it, tapped at 7 does not.
                    if (newSelectionStart == newSelectionEnd && oldSelectionStart == newSelectionStart) {
                        // Selected position instead of characters. Show keyboard.
                        state.showKeyboard();
                    }
                }

                activeView = hit.overlay;
                activeHit = chp;


            }
        } else {
            // Reset runs before find. A ShapeTextView target resumes flipping before the redraw.
            TouchHandler.Dispatcher.reset();
            // The SelectShape target is asked for before the base class handles the selection
            // below.
            WordView hit = TouchHandler.Dispatcher.find(wordView, TouchHandler.Mode.Kind.SelectShape).getTarget();
            if (hit instanceof ShapeTextView) {
                ((ShapeTextView) hit).getGeometryDrawable().resumeFlip();
            }
            wordView.postInvalidate();

            // The base class handles the selection only when the run is not the selected object.
            super.selectInlineShape(eventX, eventY, hitPos, chp);
        }
    }

    /**
     * Draws a 1 px green outline through the transform points. If no outline can be built, it
     * returns before caret.handleRects is updated, so the handle rects keep their previous values.
     */
    @Override
    public final void drawOverlay(Canvas canvas, Caret caret) {
        // The base overlay is drawn first, so the outline lies on top of it.
        super.drawOverlay(canvas, caret);
        final TransformHandle transform = caret.transform;

        Point[] points = transform.getPoints();

        // Half the caret's size is passed as each handle rect's half extent.
        final int halfWidth = caret.width / 2;
        final int halfHeight = caret.height / 2;

        // Draw outline.
        final Path path = new Path();
        if (!TransformHandles.buildOutline(path, points, false)) {
            return;
        }
        TransformHandles.buildHandleRects(caret.handleRects, points, halfWidth, halfHeight);

        // Opaque green in ARGB.
        caret.paint.setColor(0xFF00FF00);
        caret.paint.setStyle(Paint.Style.STROKE);
        caret.paint.setStrokeWidth(1F);

        canvas.drawPath(path, caret.paint);
    }


    /**
     * A shifted copy of e1 is passed, since the same down event comes with every scroll. e2 is
     * shifted in place, so the caller's e2 keeps the inner coordinates afterwards. The gesture is
     * consumed whether or not a view is active.
     */
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (activeView != null) {
            MotionEvent down = MotionEvent.obtain(e1);
            down.offsetLocation(this.offsetX, this.offsetY);
            e2.offsetLocation(this.offsetX, this.offsetY);
            activeView.gestureHandler.onScroll(down, e2, distanceX, distanceY);
            // Only the copy obtained above is recycled; the caller still owns both original
            // events.
            down.recycle();

        }

        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (activeView != null) {
            // Unlike onScroll, both events are shifted in place, so the caller's e1 and e2 keep
            // the overlay coordinates.
            e1.offsetLocation(this.offsetX, this.offsetY);
            e2.offsetLocation(this.offsetX, this.offsetY);
            activeView.gestureHandler.onFling(e1, e2, velocityX, velocityY);
            activeView.postInvalidate();
        }
        return true;
    }

    /**
     * x and y include the scroll and are used only for hit testing when no view is active.
     */
    @Override
    public final boolean onDown(MotionEvent e0) {
        int x = (int) (e0.getX() + wordView.getScrollX());
        int y = (int) (e0.getY() + wordView.getScrollY());

        if (activeView != null) {
            e0.offsetLocation(offsetX, offsetY);
            // The overlay's return value is ignored here and true is returned.
            activeView.gestureHandler.onDown(e0);
        } else {

            RunFormat chp = findRunAt(x, y);

            ShapeGeometryDrawable hit = hitTestShape(x, y, chp);
            if (hit != null) {
                // A hit with no overlay still records activeHit but leaves activeView null, and
                // true is returned.
                activeView = hit.overlay;
                activeHit = chp;
                if (activeView != null) {

                    // A shape at (100, 200) with bounds 60×50 and size 40×30 gives an offset of
                    // (-110, -210).
                    offsetX = (int) -(hit.getShape().getPositionX());
                    offsetY = (int) -(hit.getShape().getPositionY());



                    // Align center of shape.
                    offsetX -= (int) (hit.getShape().getBounds().width - hit.getShape().getWidth()) / 2;
                    offsetY -= (int) (hit.getShape().getBounds().height - hit.getShape().getHeight()) / 2;



                    e0.offsetLocation(offsetX, offsetY);
                    // Only on this first down does the overlay's own result become the return
                    // value.
                    return activeView.gestureHandler.onDown(e0);
                }
            }

        }

        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        int x = (int) (e.getX() + wordView.getScrollX());
        int y = (int) (e.getY() + wordView.getScrollY());


        RunFormat chp = findRunAt(x, y);
        ShapeGeometryDrawable hit = hitTestShape(x, y, chp);
        if (hit != null) {
            ShapeTextView view = hit.overlay;
            // The event is shifted by the shape position alone, without the centring term used in
            // onDown.
            e.offsetLocation(-hit.getShape().getPositionX(), -hit.getShape().getPositionY());

            mode.onDoubleTap(e, hit.overlay);
            if (view != null) {
                view.postInvalidate();
            }

        }
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        super.onShowPress(e);

        if (activeView != null) {
            // The root view's caret is shown again after the base handling.
            wordView.cursorHidden = false;

            if (activeView.draggedIndicator != null) {
                // A pending drag handle on the overlay is cleared, and its current selection is
                // applied again unchanged unless the view is locked.
                activeView.draggedIndicator = null;

                int start = activeView.getSelectionStart();
                int end = activeView.getSelectionEnd();

                if (!activeView.locked) {
                    activeView.setSelection(start, end);
                }


                if (!activeView.isReadOnly()) {
                    activeView.refreshParent();
                }
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        ShapeTextView view = activeView;
        if (view != null) {
            // Keys go to the active overlay first; with none active, the base class handles them.
            return view.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * If a shape is active, scrolls the root view to the shape's selection.
     */
    @Override
    public final void onReset() {
        if (Features.isLegacy()) {
            return;
        }

        if (activeView != null) {

            // bottom holds the shape's Y position and serves as the vertical target of the scroll.
            int bottom = (int) activeView.getGeometryDrawable().getShape().getPositionY();
            WordView topWordView = getRootContainer();
            final String format = "topWordView [%s]";
            // The root container is logged before its null check, so a null root is logged too.
            OfficeLog.logCall(this, "postInvalidate", format, topWordView);
            if (topWordView != null) {
                topWordView.scrollToOffset(activeView.getSelectionStart(), bottom);
            }
        }
    }

    @Override
    public final WordView getTarget() {
        // Null when no shape is active.
        return activeView;
    }
}
