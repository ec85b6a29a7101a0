/*
 * Moves the end of the selection while its handle is dragged. The handle drawable is re-centred on
 * the finger in content coordinates, a probe point just above it is mapped to a text offset, and
 * the selection becomes start..offset. The probe is held below the start handle, points past the
 * layout depth snap to the layout end, and an offset before the start leaves the selection as it
 * was.
 */
package com.lanrobex.ooxml;

import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * Drags the handle that moves the end of the selection.
 */
public final class SelectionEndHandler extends SelectionTouchHandler {
    public SelectionEndHandler(WordView wordView) {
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

        // Moves the rect's centre onto the finger: a centre at (100, 50) with the finger at (130,
        // 40) shifts it by (30, -10).
        r.offset(-(r.centerX() - x), -(r.centerY() - y));
        wordView.draggedIndicator.setBounds(r);

        int safeX = r.centerX();
        int safeY = r.top - 2;
        int offset;
        // The probe point always stays at least 2 px below the start handle's bottom.
        safeY = Math.max(wordView.selectionStartIndicator.getBounds().bottom + 2, safeY);

        int start = wordView.getSelectionStart();

        if (safeY > wordView.layout.getDepth()) {
            // Expand to bottom of the doc.
            offset = wordView.layout.getEnd();

        } else {

            offset = wordView.layout.layoutRange(safeX, safeY, wordView.document, wordView.imageLoader);
        }

        // An offset before the start would invert the range, so the drag is consumed with only a
        // redraw; an offset equal to the start gives an empty selection.
        if (offset < start) {
            wordView.invalidate();
            return true;
        }

        wordView.setSelection(start, offset);

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        if (!wordView.isReadOnly()) {
            // For editable views, refreshParent is called on the root container when the press is
            // shown.
            WordView topWordView = getRootContainer();
            if (topWordView != null) {
                topWordView.refreshParent();
            }
        }
        super.onShowPress(e);
    }


}
