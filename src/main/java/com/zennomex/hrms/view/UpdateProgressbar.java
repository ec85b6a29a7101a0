package com.zennomex.hrms.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download overlay laid over an application icon: a translucent dark mask covers the part not yet
 * downloaded (shrinking from the bottom up as progress grows) and the percentage is written in the
 * middle. Progress runs from 0 to 100.
 */
public class UpdateProgressbar extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public UpdateProgressbar(Context context) {
        this(context, null);
    }

    public UpdateProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Values are clamped to 0..100. Safe to call from any thread.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float maskBottom = h * (100 - progress) / 100f;
        canvas.drawRect(0, 0, w, maskBottom, maskPaint);
        textPaint.setTextSize(Math.max(10, Math.min(w, h) / 4f));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(progress + "%", w / 2f, h / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
