package com.zennomex.hrms.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Small 3x3 preview of the pattern being drawn, with nodes numbered 1 to 9 as in PatternLockView.
 * While running it lights every appended node; setRun(false) freezes the preview, so the first
 * pattern stays on show while the user draws it again.
 */
public class PatternShortcutView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> nodes = new ArrayList<>();
    private boolean run = true;
    private int normalColor = 0xFFCCCCCC;
    private int selectColor = 0xFF2F96F0;

    public PatternShortcutView(Context context) {
        this(context, null);
    }

    public PatternShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void appendPattern(int node) {
        if (!run || node < 1 || node > 9 || nodes.contains(node)) {
            return;
        }
        nodes.add(node);
        invalidate();
    }

    public void setRun(boolean run) {
        this.run = run;
    }

    /**
     * Empties the preview and lets it follow the drawing again.
     */
    public void clear() {
        nodes.clear();
        run = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float offsetX = (getWidth() - cell * 3) / 2f;
        float offsetY = (getHeight() - cell * 3) / 2f;
        float radius = cell / 4f;
        for (int i = 0; i < 9; i++) {
            float cx = offsetX + cell * (i % 3) + cell / 2f;
            float cy = offsetY + cell * (i / 3) + cell / 2f;
            if (nodes.contains(i + 1)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(selectColor);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1);
                paint.setColor(normalColor);
            }
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
