package com.zennomex.hrms.adapter;

/**
 * Adapter side of CustomDragGridView: the grid asks it to move an item while dragging and to hide
 * the cell under the dragged image.
 */
public interface DragGridBaseAdapter {
    /**
     * Moves the item at oldPosition to newPosition.
     */
    void reorderItems(int oldPosition, int newPosition);

    /**
     * Hides the cell at hidePosition; -1 hides none.
     */
    void setHideItem(int hidePosition);
}
