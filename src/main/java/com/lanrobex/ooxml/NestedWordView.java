package com.lanrobex.ooxml;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

/**
 * A word view embedded in a parent view. It does not scroll by itself and forwards
 * invalidation and refresh requests to its parent view.
 */
public class NestedWordView extends com.lanrobex.ooxml.WordView {

    /**
     * Posts run on the main looper, so the delayed actions execute on the UI thread whichever
     * thread built the view.
     */
    private Handler mHandler = null;

    @Override
    public final void onSelectionChanged() {
        mHandler.removeCallbacks(blinkTask);
    }

    @Override
    public final void onContentChanged() {
        mHandler.removeCallbacks(redrawTask);
    }

    @Override
    public final void scheduleRedraw(int id) {
        // The id is not used. Each call adds another pending post of the same runnable, and
        // onSelectionChanged removes all of them.
        mHandler.postDelayed(blinkTask, 2000);
    }

    @Override
    public final void scheduleBlink(int id) {
        // Fires after 500 ms. Like the long action, repeated calls queue repeated runs until
        // onContentChanged removes them.
        mHandler.postDelayed(redrawTask, 500);
    }

    @Override
    public final void refreshParent() {
        if (parentView != null)
            parentView.refreshParent();
    }

    /**
     * The scale is fixed at 1, so this view never zooms its own content.
     */
    @Override protected final float getScale() {
        return 1f;
    }

    public final void onScrolled(int offsetX, int offsetY) {
        // ignored
    }

    public final void onRangeChanged(int safeRangeStart, int safeRangeEnd, int visibleDocStart, int visibleDocEnd, int curByteLower, int curByteUpper, int curVisibleLower, int curVisibleUpper) {
        // ignored
    }

    @Override protected final void drawContent(Canvas canvas, DrawMode mode) {
        // ignored
    }

    public NestedWordView(Context context, ImageLoader imageLoader) {
        super(context, imageLoader);

        setPadding(0, 0, 0, 0);
        mHandler = new Handler(Looper.getMainLooper());

        if (useLayoutThread) {
            layoutThread.start();
        }
    }

    @Override
    public final boolean isReadOnly() {
        // Counts as blank when there is no layout container, or when the container reports itself
        // complete.
        return layout == null || layout.isComplete();
    }

    @Override public final boolean isEditable() {
        if (isReadOnly())
            return false;

        return !locked;
    }

    @Override public void postInvalidate() {
        super.postInvalidate();
        // The nested view is drawn as part of its parent, so the parent must redraw as well.
        OfficeLog.logCall(this, "postInvalidate", "mParentView [%s]", parentView);

        if (parentView != null)
            parentView.postInvalidate();
    }

    @Override public void invalidate() {
        super.invalidate();
        OfficeLog.logCall(this, "invalidate", "mParentView [%s]", parentView);

        if (parentView != null)
            parentView.invalidate();
    }

    @Override public final ZoomGestureHandler getZoomHandler() {
        return null;
    }

    /**
     * A zero scroll range keeps the view from scrolling by itself.
     */
    @Override
    public int getMaxScrollX() {
        return 0;
    }

    @Override
    public int getMaxScrollY() {
        return 0;
    }

    public final void onSizeChanged(int lastW, int lastH) {
        // ignored
    }

    public final boolean isInteractive() {
        return true;
    }

    public final void onDetach() {
        // ignored
    }

    public final void onRecycle() {
        // ignored
    }

    @Override
    public void setParentWordView(WordView parentView) {
        // The parent can be set only once. Later calls, including calls with null, leave the first
        // parent in place.
        if (this.parentView == null && parentView != null)
            this.parentView = parentView;
    }

    public void setRevisingStyle(DocumentViewCallbacks.RevisingStyle style) {
    }
}
