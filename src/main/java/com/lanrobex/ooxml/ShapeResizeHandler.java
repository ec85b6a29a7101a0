/*
 * Changes a selected shape by dragging one of its transform handles. onScroll reads the grabbed
 * handle (state.selectionMode), the side it was grabbed from (state.clickArea) and the
 * TransformHandle (state.primaryListener) from the shared gesture state. Center moves the shape by
 * the scroll distance and puts the caret under the touch handle, and Rotate sets the angle. The
 * four middle handles resize, or flip once the finger crosses a reference handle, and any other
 * resizable handle resizes. onShowPress ends the gesture with the transform call for that handle
 * type and puts the view back in SelectShape mode.
 */
package com.lanrobex.ooxml;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * Moves, rotates and resizes the selected shape by dragging its handles.
 */
public final class ShapeResizeHandler extends SelectionTouchHandler {
    public ShapeResizeHandler(WordView wordView) {
        super(wordView);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        int x = (int) (e2.getX() + wordView.getScrollX());
        int y = (int) (e2.getY() + wordView.getScrollY());

        TransformHandle transform = state.primaryListener;
        ResizeHandle handle = state.selectionMode;
        GestureHandler.ClickArea clickArea = state.clickArea;

        final Rect bounds = transform.getBounds();
        Point[] handles = transform.getPoints();

        // Center and Rotate are also acted on only when isResizable is true; otherwise, or with
        // empty bounds, the drag is consumed and nothing changes.
        if (!handle.isResizable() || bounds.isEmpty()) {
            return true;
        }


        // A negative opposite or side index makes the reference point the finger itself, so that
        // distance comes out 0. With the opposite handle at (0, 0) and the finger at (30, 40),
        // distX is 50.
        Point startPos = handle.getOppositeHandle() >= 0 ? handles[handle.getOppositeHandle()] : new Point(x, y);

        Point endPos = handle.getSideHandle() >= 0 ? handles[handle.getSideHandle()] : new Point(x, y);

        float distX = GeometryUtils.distance(x, y, startPos.x, startPos.y);
        float distY = GeometryUtils.distance(x, y, endPos.x, endPos.y);

        // touchPoint records the finger in content coordinates.
        wordView.touchPoint.set(x, y);

        if (handle == ResizeHandle.Center) {
            // The distances are previous minus current position, so they are negated to make the
            // shape follow the finger.
            transform.translate(-(int) distanceX, -(int) distanceY);
            wordView.invalidate();

            Rect r = wordView.touchHandle.getBounds();
            // The caret probe sits 2 px above the touch handle's top, at the finger's x.
            int safeY = r.top - 2;
            int pos = wordView.measureRange(x, safeY);
            wordView.setSelection(pos, pos);

        } else {
            if (handle == ResizeHandle.Rotate) {


                // Points are looked up by the handles' getCursorType indices.
                Point center = handles[ResizeHandle.Center.getCursorType()];
                Point opposite = handles[handle.getCursorType()];
                Point touch = new Point(x, y);

                // The angle set is the turn from the handle's own point to the finger, both
                // measured around the centre.
                transform.setAngle(GeometryUtils.angleBetween(touch, center) - GeometryUtils.angleBetween(opposite, center));


            } else if (handle == ResizeHandle.TopMid) {

                // For the top and bottom middle handles the finger's y is compared with the side
                // handle's y. From AT_TOP, moving to or above it resizes and going below flips;
                // AT_BOTTOM is the mirror case. Any other clickArea leaves the shape unchanged.
                if (clickArea == GestureHandler.ClickArea.AT_TOP) {
                    if (y <= endPos.y) {
                        transform.resize(handle, (int) distX, (int) distY);
                    } else {
                        transform.flipVertical(handle, (int) distY); // Flip.
                    }
                } else if (clickArea == GestureHandler.ClickArea.AT_BOTTOM) {
                    if (y >= endPos.y) {
                        transform.resize(handle, (int) distX, (int) distY);
                    } else {
                        transform.flipVertical(handle, (int) distY); // Flip.
                    }
                }

            } else if (handle == ResizeHandle.BottomMid) {
                if (clickArea == GestureHandler.ClickArea.AT_TOP) {
                    if (y <= endPos.y) {
                        transform.resize(handle, (int) distX, (int) distY);
                    } else {
                        transform.flipVertical(handle, (int) distY); // Flip.
                    }
                } else if (clickArea == GestureHandler.ClickArea.AT_BOTTOM) {
                    if (y >= endPos.y) {
                        transform.resize(handle, (int) distX, (int) distY);
                    } else {
                        transform.flipVertical(handle, (int) distY); // Flip.
                    }
                }
            } else if (handle == ResizeHandle.LeftMid) {
                // For the left and right middle handles the finger's x is compared with the
                // opposite handle's x. From AT_LEFT, with the opposite at x 200 and the finger at
                // 210, the shape flips horizontally by distX; at 190 it resizes. AT_RIGHT is the
                // mirror case.
                if (clickArea == GestureHandler.ClickArea.AT_LEFT) {
                    if (x > startPos.x) {
                        transform.flipHorizontal(handle, (int) distX);
                    } else {
                        transform.resize(handle, (int) distX, (int) distY);
                    }
                } else if (clickArea == GestureHandler.ClickArea.AT_RIGHT) {
                    if (x < startPos.x) {
                        transform.flipHorizontal(handle, (int) distX);
                    } else {
                        transform.resize(handle, (int) distX, (int) distY);
                    }
                }
            } else if (handle == ResizeHandle.RightMid) {
                if (clickArea == GestureHandler.ClickArea.AT_LEFT) {
                    if (x > startPos.x) {
                        transform.flipHorizontal(handle, (int) distX);
                    } else {
                        transform.resize(handle, (int) distX, (int) distY);
                    }
                } else if (clickArea == GestureHandler.ClickArea.AT_RIGHT) {
                    if (x < startPos.x) {
                        transform.flipHorizontal(handle, (int) distX);
                    } else {
                        transform.resize(handle, (int) distX, (int) distY);
                    }
                }
            } else {

                // Corner handles and any other resizable handle resize using both distances.
                transform.resize(handle, (int) distX, (int) distY);

            }
            wordView.invalidate();
        }


        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        final TransformHandle transform = state.primaryListener;
        final ResizeHandle handle = state.selectionMode;

        // The transform call made when the press is shown depends on the handle that was dragged:
        // Center, Rotate, or any resizable handle.
        if (handle == ResizeHandle.Center) {
            transform.updatePosition();
        } else if (handle == ResizeHandle.Rotate) {
            transform.drawHandle();
        } else if (handle.isResizable()) {
            transform.draw();
        }

        ResizeHandle released = ResizeHandle.None;

        // The view is always put back into SelectShape mode, whatever handle was used.
        wordView.setTouchState(DocumentViewCallbacks.TouchState.SelectShape);
    }

}
