/*
 * A View that draws a single-row menu of MenuItemView entries above a given y, centred across the
 * host's preferred width. Coordinates are in document space, so touches are shifted by the host's
 * scroll offsets. A press highlights the entry under the finger, and a release on that same entry
 * passes its index to itemClickListener. Call setMenuItems, then showAt, before drawing or
 * touching.
 */
package com.lanrobex.ooxml;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.lanrobex.ooxml.ContextMenuItem.MenuItemState;
import com.lanrobex.ooxml.ContextMenuItem.MenuItemView;

import java.util.ArrayList;
import java.util.List;

public final class WordContextMenu extends View {

    /**
     * Supplies the menu width and scroll offsets, and takes the invalidate calls on redraw.
     */
    private DocumentViewCallbacks host;

    private List<MenuItemView> items = new ArrayList<ContextMenuItem.MenuItemView>();

    private Paint paint;

    /**
     * Fixed height of the row, used both for placement and for the item rectangles.
     */
    private int itemHeight = 60;

    private int menuWidth = 0;

    private int menuTop = 0;

    // menu rectangle in document coordinate
    private Rect menuBounds = new Rect();

    private MenuItemView pressedItem = null;

    private MenuItemView clickedItem = null;

    public interface ItemClickListener {
        public void onItemClick(int index);
    }

    public ItemClickListener itemClickListener;

    public WordContextMenu(Context context, DocumentViewCallbacks callback) {
        super(context);
        this.host = callback;

        // background paint of the context menu
        paint = new Paint();
        paint.setColor(0xFF2E2F34);
        paint.setAntiAlias(true);
    }

    /**
     * Replaces all entries. Each entry's index is its position, and only the final one is flagged
     * to skip the separator. A null array throws on the for-each loop.
     */
    public void setMenuItems(String[] labels) {
        items.clear();
        for (String label : labels) {
            MenuItemView menuItem = new MenuItemView(label);
            menuItem.index = items.size();
            items.add(menuItem);
        }
        if (items.isEmpty() == false) {
            items.get(items.size() - 1).setLastItem(true);
        }
    }

    /**
     * The menu bottom sits 10 px above top. For top=500, the row spans y 430 to 490. onLayout is
     * called directly with left 0, so the layout width equals the host's preferred width.
     */
    public void showAt(int top) {
        menuTop = top - itemHeight - 10;

        menuWidth = host.getPreferredWidth(false);
        menuBounds = new Rect(0, menuTop, menuWidth, menuTop + itemHeight);
        onLayout(true, 0, menuTop, menuWidth, menuTop + itemHeight);
    }

    public Rect getDrawRect() {
        return menuBounds;
    }

    public boolean isVisible() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        // Items are first laid side by side from x=0 and then all shifted by start to centre them.
        // With width 720 and items totalling 300, start is 210 and the menu spans 210 to 510.
        // Items wider than the width give a negative start.
        int y = menuTop, y2 = menuTop + itemHeight;

        final int width = right - left;

        // With no width, the items keep their earlier rectangles and menuBounds keeps the value
        // set by showAt.
        if (width <= 0) {
            return;
        }
        int itemWidth = 0;
        for (MenuItemView view : items) {
            view.layout(itemWidth, y, y2);
            itemWidth += view.bounds.width();
        }
        int start = (width - itemWidth) / 2;

        for (MenuItemView view : items) {
            view.bounds.offset(start, 0);
        }

        menuBounds.set(start, menuTop, start + itemWidth,
                menuTop + itemHeight);

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isVisible()) {
            return false;
        }

        int scrollX = host.getScrollX();
        int scrollY = host.getScrollY();
        // Adds the scroll offsets to get document coordinates, matching menuBounds and the item
        // rectangles.
        int touchX = (int) (scrollX+event.getX());
        int touchY = (int) (scrollY+event.getY());
        Rect menuBounds = new Rect(this.menuBounds);
        // Outside the menu, a release after a press resets every highlight. The method still
        // returns false so that the event goes on to other handlers.
        if (!menuBounds.contains(touchX, touchY)) {
            if (event.getAction() == MotionEvent.ACTION_UP && this.pressedItem != null) {
                for (MenuItemView item : items) {
                    item.state = MenuItemState.NORMAL;
                }
                this.pressedItem = null;
                this.host.invalidate();
            }
            return false;
        }
        switch (event.getAction()) {
            // The items sit side by side, so at most one contains the point and becomes
            // pressedItem. A miss leaves pressedItem unchanged.
            case MotionEvent.ACTION_DOWN: {
                for (MenuItemView item : items) {
                    boolean selected = false;
                    if (item.bounds.contains(touchX, touchY)) {
                        item.state = MenuItemState.PRESSED;
                        selected = true;
                    } else {
                        item.state = MenuItemState.NORMAL;
                    }

                    MenuItemView view = null;
                    if (selected) {
                        view = item;
                    }
                    if (view != null) {
                        this.pressedItem = view;
                    }
                }
                if (this.pressedItem != null) {
                    this.host.invalidate();
                    return true;
                }
                return false;
            }
            // Moves are consumed without change, so the pressed entry stays highlighted even if
            // the finger leaves it.
            case MotionEvent.ACTION_MOVE: {
                return true;
            }
            // All highlights are cleared. A click fires only when the release lands on the same
            // entry that was pressed, and both fields are cleared either way.
            case MotionEvent.ACTION_UP: {
                for (MenuItemView item : items) {
                    boolean pressed = false;
                    item.state = MenuItemState.NORMAL;
                    if (item.bounds.contains(touchX, touchY)) {
                        pressed = true;
                    }
                    MenuItemView view = null;
                    if (pressed) {
                        view = item;
                    }
                    if (view != null) {
                        this.clickedItem = view;
                    }
                }

                if (this.clickedItem != null) {
                    this.host.invalidate();
                }
                if (this.clickedItem != null
                        && this.clickedItem == this.pressedItem) {
                    int index = this.clickedItem.index;
                    if (this.itemClickListener != null) {
                        this.itemClickListener.onItemClick(index);
                    }
                    this.pressedItem = null;
                    this.clickedItem = null;
                    return true;
                }
                this.pressedItem = null;
                this.clickedItem = null;
                return false;
            }
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // menuBounds is empty before showAt, so no background is drawn then. The rounded
        // background extends 3 px past the items on every side, with a corner radius of 5.
        if (this.menuBounds != null && !this.menuBounds.isEmpty()) {
            Rect bounds = new Rect(this.menuBounds);
            bounds.left -= 3;
            bounds.top -= 3;
            bounds.right += 3;
            bounds.bottom += 3;
            RectF rectf = new RectF(bounds);

            canvas.drawRoundRect(rectf, 5, 5, this.paint);
        }
        for (MenuItemView item : items) {
            item.draw(canvas);
        }
        super.onDraw(canvas);
    }

    public void setOnWordContextMenuItemClickListener(
            ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
