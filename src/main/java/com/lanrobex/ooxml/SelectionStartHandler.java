/*
 * Moves the start of the selection while its handle is dragged. The handle drawable is re-centred
 * on the finger, a probe point just below it is kept above the end handle, and the layout maps
 * that point to an offset. If the offset passes the current end, the selection is left as it was;
 * otherwise it becomes offset..end.
 */
package com.lanrobex.ooxml;

import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * Drags the handle that moves the start of the selection.
 */
public final class SelectionStartHandler extends SelectionTouchHandler {
    public SelectionStartHandler(WordView wordView) {
        super(wordView);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int x = (int) (e2.getX() + wordView.getScrollX());
        int y = (int) (e2.getY() + wordView.getScrollY());

        if (wordView.draggedIndicator == null) {
            return false;
        }
        Rect r = wordView.draggedIndicator.copyBounds();

        // Moves the rect's centre onto the finger in content coordinates: a centre at (40, 90)
        // with the finger at (50, 80) shifts it by (10, -10).
        r.offset(-(r.centerX() - x), -(r.centerY() - y));
        wordView.draggedIndicator.setBounds(r);

        int safeX = r.centerX();
        // The probe sits 2 px below the drawable, but never lower than 2 px above the end
        // handle's top.
        int safeY = r.bottom + 2;
        int bottomY = wordView.selectionEndIndicator.getBounds().top - 2;

        safeY = Math.min(bottomY, safeY);
        final int offset = wordView.layout.layoutRange(safeX, safeY, wordView.document, wordView.imageLoader);

        int end = wordView.getSelectionEnd();
        // An offset past the end would invert the range, so the drag is consumed with a redraw
        // only; offset == end is accepted as an empty selection.
        if (end < offset) {
            wordView.invalidate();
            return true;

        }
        wordView.setSelection(offset, end);


        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        if (!wordView.isReadOnly()) {
            // When the press is shown on an editable view, the root container is refreshed.
            WordView topWordView = getRootContainer();
            if (topWordView != null) {
                topWordView.refreshParent();
            }
        }
        super.onShowPress(e);
    }


}
