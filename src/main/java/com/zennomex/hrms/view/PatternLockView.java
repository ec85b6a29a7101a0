package com.zennomex.hrms.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 pattern lock. Nodes are numbered 1 to 9 row by row. Dragging over a node adds it once to the
 * pattern and reports it to the OnNodeTouchListener. When the finger lifts, the CallBack gets the
 * pattern: a result of 1 clears it at once, 2 shows it in the error colour for a moment first.
 */
public class PatternLockView extends View {

    public static final int RESULT_OK = 1;
    public static final int RESULT_ERROR = 2;
    private static final long ERROR_SHOW_TIME = 600;

    public interface OnNodeTouchListener {
        void onNodeTouched(int node);
    }

    public interface CallBack {
        /**
         * @return 1 when the pattern is accepted, 2 to show it as an error
         */
        int onFinish(Password password);
    }

    /**
     * A drawn pattern; string holds the node numbers in drawing order, e.g. "1235".
     */
    public static class Password {
        public final String string;

        public Password(List<Integer> nodes) {
            StringBuilder builder = new StringBuilder();
            for (Integer node : nodes) {
                builder.append(node);
            }
            string = builder.toString();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Password && string.equals(((Password) o).string);
        }

        @Override
        public int hashCode() {
            return string.hashCode();
        }
    }

    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] centerX = new float[9];
    private final float[] centerY = new float[9];
    private float radius;
    private final List<Integer> selected = new ArrayList<>();
    private float touchX, touchY;
    private boolean drawing;
    private boolean error;
    private OnNodeTouchListener onNodeTouchListener;
    private CallBack callBack;

    private int normalColor = 0xFFCCCCCC;
    private int selectColor = 0xFF2F96F0;
    private int errorColor = 0xFFFF4444;

    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            reset();
        }
    };

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnNodeTouchListener(OnNodeTouchListener listener) {
        this.onNodeTouchListener = listener;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square: the smaller of the two measured sides.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cell = Math.min(w, h) / 3f;
        radius = cell / 4f;
        for (int i = 0; i < 9; i++) {
            centerX[i] = cell * (i % 3) + cell / 2f;
            centerY[i] = cell * (i / 3) + cell / 2f;
        }
        linePaint.setStrokeWidth(radius / 4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int activeColor = error ? errorColor : selectColor;
        // Lines between the selected nodes, then to the finger while drawing.
        linePaint.setColor(activeColor);
        for (int i = 1; i < selected.size(); i++) {
            int a = selected.get(i - 1) - 1;
            int b = selected.get(i) - 1;
            canvas.drawLine(centerX[a], centerY[a], centerX[b], centerY[b], linePaint);
        }
        if (drawing && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1) - 1;
            canvas.drawLine(centerX[last], centerY[last], touchX, touchY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i + 1);
            nodePaint.setStyle(Paint.Style.STROKE);
            nodePaint.setStrokeWidth(radius / 10f + 1);
            nodePaint.setColor(on ? activeColor : normalColor);
            canvas.drawCircle(centerX[i], centerY[i], radius, nodePaint);
            if (on) {
                nodePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX[i], centerY[i], radius / 3f, nodePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(clearRunnable);
                reset();
                drawing = true;
                hitNode();
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    hitNode();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!drawing) {
                    break;
                }
                drawing = false;
                if (selected.isEmpty()) {
                    break;
                }
                int result = RESULT_OK;
                if (callBack != null && event.getAction() == MotionEvent.ACTION_UP) {
                    result = callBack.onFinish(new Password(selected));
                }
                if (result == RESULT_ERROR) {
                    error = true;
                    postDelayed(clearRunnable, ERROR_SHOW_TIME);
                } else {
                    reset();
                }
                break;
        }
        invalidate();
        return true;
    }

    private void hitNode() {
        for (int i = 0; i < 9; i++) {
            float dx = touchX - centerX[i];
            float dy = touchY - centerY[i];
            if (dx * dx + dy * dy <= radius * radius && !selected.contains(i + 1)) {
                selected.add(i + 1);
                if (onNodeTouchListener != null) {
                    onNodeTouchListener.onNodeTouched(i + 1);
                }
                return;
            }
        }
    }

    private void reset() {
        selected.clear();
        error = false;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(clearRunnable);
        super.onDetachedFromWindow();
    }
}
