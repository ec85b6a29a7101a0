package com.zennomex.hrms.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Count mark in the corner of an application cell, placed in the cell layout. It is a BadgeView
 * under the name the adapters use.
 */
public class CornerMarkView extends BadgeView {

    public CornerMarkView(Context context) {
        super(context);
    }

    public CornerMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMessageCount(int count) {
        setBadgeCount(count);
    }
}
