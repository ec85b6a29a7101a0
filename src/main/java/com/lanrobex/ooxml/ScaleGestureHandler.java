/*
 * Turns pinch-zoom callbacks into a view scale. beginZoom resets pinchScale to 1, each zoom
 * multiplies it by the detector's factor, and endZoom applies view.zoom × pinchScale through
 * setScale, which clamps it. Touch state moves from ScaleBegin to Scale to ScaleEndRendPendding.
 */
package com.lanrobex.ooxml;

import android.os.Build;

public final class ScaleGestureHandler implements ZoomGestureHandler.ZoomCallback{

    WordView view;
    float pinchScale;

    ScaleGestureHandler(WordView view) {
        this.view = view;
    }

    @Override
    public final boolean zoom(ZoomGestureHandler detector) {
        view.setTouchState(DocumentViewCallbacks.TouchState.Scale);

        // Factors multiply across one pinch; for example, 1.1 then 1.2 give 1.32. Below SDK 8 the
        // multiplier is 0.
        pinchScale *= Build.VERSION.SDK_INT < 8 ? 0 : detector.scaleDetector.getScaleFactor();

        view.invalidate();
        return true;
    }

    @Override
    public final boolean beginZoom() {

        view.setTouchState(DocumentViewCallbacks.TouchState.ScaleBegin);

        view.buildDrawingCache();
        pinchScale = 1f;
        view.scaling = true;
        view.invalidate();
        view.zoomController.hide();

        return true;
    }

    @Override
    public final void endZoom() {
        view.setTouchState(DocumentViewCallbacks.TouchState.ScaleEndRendPendding);

        view.buildDrawingCache();
        view.scaling = false;

        // With zoom 1.0 and pinchScale 1.32 this asks for 1.32; setScale clamps the value to [0.5,
        // 2.0].
        float finalScale = view.zoom * pinchScale;
        view.setScale(finalScale);
    }
}
