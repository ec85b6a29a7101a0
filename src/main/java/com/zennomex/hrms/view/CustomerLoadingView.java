/*
 * Draws a filled, anti-aliased circle centered in the view, as large as its shorter side allows.
 * Its color comes from the first attribute of LinearGradientViewAttrs, or black if that is not
 * set, and setBg replaces the color and redraws.
 */
package com.zennomex.hrms.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zennomex.hrms.R;

public class CustomerLoadingView extends View {
    private Paint mPaint;
    private int bg;
    /**
     * Runs init without attributes, so the color falls back to black.
     */
    public CustomerLoadingView(Context context) {
        super(context);
        init(context,null);
    }

    public CustomerLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
        init(context,attrs);
    }


    public CustomerLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * This must run before any draw or setBg call, since both use mPaint; the typed array is
     * recycled as soon as the color is read.
     */
    public void init(Context context, AttributeSet attrs){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearGradientViewAttrs);
        bg = typedArray.getColor(0, Color.BLACK);
        typedArray.recycle();
        mPaint.setColor(bg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 120 by 80 px view the center is (60, 40) and the radius is 40, so the circle
        // touches the top and bottom edges.
        canvas.drawCircle(getWidth()/2.0F,getHeight()/2.0F, Math.min(getWidth()/2.0F,getHeight()/2.0F),mPaint);
        super.onDraw(canvas);
    }

    /**
     * Updates the paint directly, so the new color shows on the draw that invalidate schedules.
     */
    public void setBg(int bg){
        this.bg = bg;
        mPaint.setColor(bg);

        invalidate();
    }
}
