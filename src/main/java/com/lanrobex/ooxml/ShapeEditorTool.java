/*
 * Touch handler for editing inline shapes. A tap on the same line as the anchor of a non-collapsed
 * selection hit-tests a shape, and a hit redirects getTarget to that shape's overlay view.
 * drawOverlay adds the shape outline and numbered handles around the caret's transformed corners.
 * Scrolls and flings are handed to the Normal mode handler.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;

public final class ShapeEditorTool extends SelectionTouchHandler
{
    /**
     * Stays null until a shape hit. A later miss does not clear it, so getTarget keeps returning
     * the earlier overlay.
     */
    private ShapeTextView shapeView = null;

    public ShapeEditorTool(WordView view)
    {
        super(view);
    }

    @Override
    protected void selectInlineShape(float x, float y, int pageIndex,
                                     TextSpan span)
    {
        // A reference comparison: a collapsed selection has the same object as anchor and focus.
        boolean sameAnchor = selection.anchor == selection.focus;
        boolean inSamePara = !sameAnchor
                && selection.anchor.asLayoutLine().getLineIndex() == span
                .getLineIndex();
        if (inSamePara)
        {
            int ix = (int) x;
            int iy = (int) y;
            ShapeGeometryDrawable shape = hitTestShape(ix, iy, span);
            if (shape != null)
            {
                shapeView = shape.overlay;
            }
            view.selectAt(pageIndex, iy);
        }
        else
        {
            super.selectInlineShape(x, y, pageIndex, span);
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, Caret caret)
    {
        super.drawOverlay(canvas, caret);
        // buildOutline returns false when there are fewer than ten corner points, and then only
        // the base overlay is drawn.
        Point[] corners = caret.transform.getPoints();

        // The half-sizes make each handle rectangle caret.width by caret.height around its point.
        // caret.handleRects needs at least ten slots.
        int handleHalfWidth = (caret.width / 2);
        int handleHalfHeight = (caret.height / 2);

        Path path = new Path();
        if (!TransformHandles.buildOutline(path, corners, true))
        {
            return;
        }

        TransformHandles.buildHandleRects(caret.handleRects, corners,
                handleHalfWidth, handleHalfHeight);

        Paint paint = caret.paint;
        paint.setColor(0xFF00FF00);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.0f);
        paint.setTextSize(30);

        canvas.drawPath(path, paint);

        // Only handles flagged visible are drawn. The label is the slot number from Handle, for
        // example 3 for the right edge midpoint, placed at the rectangle's top-left corner.
        for (int i = 0; i < caret.handleRects.length; ++i)
        {
            if (caret.handleVisible[i])
            {
                caret.handle.setBounds(caret.handleRects[i]);
                caret.handle.draw(canvas);

                canvas.drawText(String.format("%d", i),
                        caret.handleRects[i].left, caret.handleRects[i].top,
                        caret.paint);
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY)
    {
        // Scrolling moves the page through the Normal handler even while this tool is active.
        TouchHandler.Registry.reset();
        TouchHandler.Registry.select(view, TouchHandler.Mode.Kind.Normal)
                .onScroll(e1, e2, distanceX, distanceY);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY)
    {
        TouchHandler.Registry.reset();
        TouchHandler.Registry.select(view, TouchHandler.Mode.Kind.Normal)
                .onFling(e1, e2, velocityX, velocityY);
        // Unlike onScroll, a fling also redraws the view afterwards.
        view.invalidate();
        return true;
    }

    @Override
    public WordView getTarget()
    {
        if (shapeView == null)
        {
            return this.view;
        }
        else
        {
            return shapeView;
        }
    }


}
