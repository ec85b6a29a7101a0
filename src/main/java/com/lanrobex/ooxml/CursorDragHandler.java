package com.lanrobex.ooxml;

import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * Drags the caret's handle under the finger and moves the caret along with it.
 */
public final class CursorDragHandler extends SelectionTouchHandler {
    public CursorDragHandler(WordView wordView) {
        super(wordView);
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        int x = (int) (e2.getX() + wordView.getScrollX());
        int y = (int) (e2.getY() + wordView.getScrollY());

        // Only the caret's handle is moved; any other drawable returns false and leaves the
        // gesture unconsumed.
        if (wordView.draggedIndicator != wordView.cursorIndicator) {
            return false;
        }
        Rect r = wordView.draggedIndicator.copyBounds();

        // Recentres the copy on the touch point. For example, a center of (50,50) and a touch at
        // (80,60) shift it by (30,10).
        r.offset(-(r.centerX() - x), -(r.centerY() - y));
        wordView.draggedIndicator.setBounds(r);

        int safeX = r.centerX();
        // The caret goes to the text 2 px above the dragged drawable's top.
        int safeY = r.top - 2;

        final int charPos = wordView.layout.layoutRange(safeX, safeY, wordView.document, wordView.imageLoader);
        wordView.setSelection(charPos, charPos);

        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
