package com.zennomex.hrms.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.zennomex.hrms.adapter.DragGridBaseAdapter;

/**
 * Grid whose cells can be reordered by dragging, with an adapter implementing DragGridBaseAdapter.
 * While dragging is enabled, a long press lifts the cell: its image follows the finger, the cell
 * itself is hidden, and whenever the finger is over another cell the adapter moves the item there.
 * Lifting the finger drops it. Like NoScrollGridView, it grows to show all rows, so it can sit in a
 * scrolling parent.
 */
public class CustomDragGridView extends NoScrollGridView {

    private boolean dragEnabled;
    private boolean dragging;
    private int dragPosition = AdapterView.INVALID_POSITION;
    private Bitmap dragBitmap;
    private float downX, downY;
    private float touchX, touchY;
    private float offsetX, offsetY;
    private final int touchSlop;
    private final Paint dragPaint = new Paint();

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public CustomDragGridView(Context context) {
        this(context, null);
    }

    public CustomDragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragPaint.setAlpha(200);
    }

    /**
     * Turning dragging off also drops a drag in progress.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
        if (!enabled) {
            removeCallbacks(longPressRunnable);
            stopDrag();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dragEnabled && handleTouch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true when the event belongs to a drag and must not reach the cells.
     */
    private boolean handleTouch(MotionEvent ev) {
        touchX = ev.getX();
        touchY = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = touchX;
                downY = touchY;
                dragPosition = pointToPosition((int) touchX, (int) touchY);
                if (dragPosition != AdapterView.INVALID_POSITION) {
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveTo();
                    invalidate();
                    return true;
                }
                if (Math.abs(touchX - downX) > touchSlop || Math.abs(touchY - downY) > touchSlop) {
                    removeCallbacks(longPressRunnable);
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                if (dragging) {
                    stopDrag();
                    return true;
                }
                return false;
        }
        return dragging;
    }

    private void startDrag() {
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof DragGridBaseAdapter) || dragPosition == AdapterView.INVALID_POSITION) {
            return;
        }
        View cell = getChildAt(dragPosition - getFirstVisiblePosition());
        if (cell == null || cell.getWidth() == 0 || cell.getHeight() == 0) {
            return;
        }
        dragBitmap = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(dragBitmap));
        offsetX = downX - cell.getLeft();
        offsetY = downY - cell.getTop();
        dragging = true;
        // The pressed cell must not also see a click, and a scrolling parent must leave the drag alone.
        cell.setPressed(false);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, touchX, touchY, 0);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
        ((DragGridBaseAdapter) adapter).setHideItem(dragPosition);
        invalidate();
    }

    private void moveTo() {
        int position = pointToPosition((int) touchX, (int) touchY);
        if (position != AdapterView.INVALID_POSITION && position != dragPosition) {
            DragGridBaseAdapter adapter = (DragGridBaseAdapter) getAdapter();
            adapter.reorderItems(dragPosition, position);
            adapter.setHideItem(position);
            dragPosition = position;
        }
    }

    private void stopDrag() {
        if (!dragging) {
            return;
        }
        dragging = false;
        if (getAdapter() instanceof DragGridBaseAdapter) {
            ((DragGridBaseAdapter) getAdapter()).setHideItem(AdapterView.INVALID_POSITION);
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragging && dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, dragPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(longPressRunnable);
        stopDrag();
        super.onDetachedFromWindow();
    }
}
