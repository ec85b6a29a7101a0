/*
 * A ListView that replaces the vertical over-scroll limit passed to overScrollBy with 60 dp
 * converted to pixels.
 */
package com.zennomex.hrms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.zennomex.hrms.utils.Utils;

public class MyListView extends ListView {

    private int mMaxScrollDistance;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        final float density = Utils.getContext().getResources().getDisplayMetrics().density;
        // A density of 2.0 gives 120 pixels, and 2.625 gives 157 because the cast drops the .5.
        mMaxScrollDistance = (int) (60 * density);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        // The distance is worked out again before every call because no constructor calls init.
        // The horizontal limit passes through unchanged.
        init();
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, mMaxScrollDistance, isTouchEvent);
    }
}
