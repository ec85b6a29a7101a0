/*
 * Wraps Android's ScaleGestureDetector so pinch gestures reach a ZoomCallback. Gesture begin and
 * end map directly to the callback, and each scale step passes this handler, whose public detector
 * the callback can read.
 */
package com.lanrobex.ooxml;

import android.content.Context;
import android.os.Build;
import android.view.ScaleGestureDetector;

public final class ZoomGestureHandler {
	public ScaleGestureDetector scaleDetector;

	public ZoomGestureHandler(Context context, final ZoomCallback callback) {
		// ScaleGestureDetector did not exist before 2.2
		if (Build.VERSION.SDK_INT < 8) {
			// Below API level 8 the constructor returns early and scaleDetector stays null, so
			// callers must check it before use.
			return;
		}
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // In Android, false here makes the detector keep building up the scale until a
                // step is handled.
                return callback.zoom(ZoomGestureHandler.this);
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // In Android, returning false makes the detector ignore the rest of this gesture.
                return callback.beginZoom();
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                callback.endZoom();
            }
        });
	}

	public static interface ZoomCallback {
		public boolean beginZoom();

		public boolean zoom(ZoomGestureHandler z);

		public void endZoom();
	}
}
