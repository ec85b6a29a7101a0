/*
 * Radio button whose compound drawables, taken from XML attributes or set later through setters,
 * are all drawn as squares of one configurable pixel size. Every path ends in the overridden
 * setCompoundDrawablesWithIntrinsicBounds, which sets the bounds before handing the drawables on.
 * The size in effect at that moment is the one applied.
 */
package com.zennomex.hrms.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

import com.zennomex.hrms.R;

public class MyRadioButton extends RadioButton {

    private Drawable drawableLeft;
    private Drawable drawableRight;
    private Drawable drawableBottom;
    private Drawable drawableTop;
    /**
     * Side length in pixels of every drawable; defaults to 22dp.
     */
    private int mDrawableSize;


    /**
     * Only drawables set after this call get the new size; those already shown keep their old
     * bounds.
     */
    public void setmDrawableSize(int mDrawableSize) {
        this.mDrawableSize = mDrawableSize;
    }

    /**
     * Each single-side setter clears the other three sides on screen, so calling setDrawableTop
     * after this removes the left drawable even though the field still holds it.
     */
    public void setDrawableLeft(Drawable drawableLeft) {
        this.drawableLeft = drawableLeft;
        //设置完png之后调用setCompoundDrawables方法方能显示图片
        this.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, (Drawable) null, (Drawable) null, (Drawable) null);
    }

    public void setDrawableTop(Drawable drawableTop) {
        this.drawableTop = drawableTop;
        //设置完png之后调用setCompoundDrawables方法方能显示图片
        this.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, drawableTop, (Drawable) null, (Drawable) null);
    }

    public void setDrawableRight(Drawable drawableRight) {
        this.drawableRight = drawableRight;
        //设置完png之后调用setCompoundDrawables方法方能显示图片
        this.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawableRight, (Drawable) null);
    }

    public void setDrawableBottom(Drawable drawableBottom) {
        this.drawableBottom = drawableBottom;
        //设置完png之后调用setCompoundDrawables方法方能显示图片
        this.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, drawableBottom);
    }

    public MyRadioButton(Context context) {
        // Both shorter constructors chain down to the three-argument one, with a defStyle of 0.
        this(context, (AttributeSet) null);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by index within this styleable: 4 is the size, 3 top, 2 right, 0
        // bottom, 1 left.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButton);
        // The fallback is 22dp converted to pixels, for example 44 px on a screen with density
        // 2.0.
        this.mDrawableSize = typedArray.getDimensionPixelSize(4, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22.0F, this.getResources().getDisplayMetrics()));
        this.drawableTop = typedArray.getDrawable(3);
        this.drawableRight = typedArray.getDrawable(2);
        this.drawableBottom = typedArray.getDrawable(0);
        this.drawableLeft = typedArray.getDrawable(1);
        // The TypedArray must be recycled once all values have been read.
        typedArray.recycle();

        //设置完png之后调用setCompoundDrawables方法方能显示图片
        this.setCompoundDrawablesWithIntrinsicBounds(this.drawableLeft, this.drawableTop, this.drawableRight,
                this.drawableBottom);
    }

    /**
     * Ignores each image's own size: every non-null drawable gets bounds (0, 0, size, size), so a
     * 100x60 image is drawn 44x44 at a 44 px size; null sides stay empty.
     */
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (left != null) {
            left.setBounds(0, 0, this.mDrawableSize, this.mDrawableSize);
        }

        if (right != null) {
            right.setBounds(0, 0, this.mDrawableSize, this.mDrawableSize);
        }

        if (top != null) {
            top.setBounds(0, 0, this.mDrawableSize, this.mDrawableSize);
        }

        if (bottom != null) {
            bottom.setBounds(0, 0, this.mDrawableSize, this.mDrawableSize);
        }

        this.setCompoundDrawables(left, top, right, bottom);
    }
}
