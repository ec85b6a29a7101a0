/*
 * A reusable header bar that inflates the shared header layout into itself and sets the title text
 * and colour from XML attributes. Screens then use the setters to show and wire the left, right,
 * close and right-text buttons. Every constructor leads to init, so the child views are found
 * before any setter can run.
 */
package com.zennomex.hrms.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennomex.hrms.R;

/**
 * desc:公共头部
 */

public final class BaseHeaderBar extends FrameLayout {

    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivLeft;
    private ImageView ivRight;
    private ImageView ivClose;

    public BaseHeaderBar(Context context) {
        this(context, null);
    }

    public BaseHeaderBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHeaderBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // defStyle is passed as the default style attribute, so a theme attribute can supply the
        // title colour or text when the XML leaves them out.
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.BaseHeaderBar, defStyle, 0);
        //标题颜色（属性索引 1）
        int titleColor = a.getColor(1, getResources().getColor(R.color.app_text_color));
        //标题文字（属性索引 0）
        CharSequence title = a.getText(0);
        // Recycled only after both values are read, because a recycled TypedArray must not be used
        // again.
        a.recycle();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with this view as parent for layout params but not attached; the next line adds
        // it.
        View rootView = inflater.inflate(R.layout.layout_base_header, this, false);
        addView(rootView);
        tvTitle = (TextView) findViewById(R.id.tv_main_title);
        tvTitle.setTextColor(titleColor);
        tvTitle.setText(title);

        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        tvRight = (TextView) findViewById(R.id.tv_right);

    }

    public void setTitle(String str) {
        // A null title becomes an empty string, which clears the title.
        if (str == null)
            str = "";
        tvTitle.setText(str);
    }

    public void setRightImageButton(@DrawableRes int src, OnClickListener clickListener) {
        ivRight.setVisibility(VISIBLE);
        ivRight.setImageResource(src);
        ivRight.setOnClickListener(clickListener);
    }

    public void setLeftImageButton(@DrawableRes int src, OnClickListener clickListener) {
        ivLeft.setVisibility(VISIBLE);
        // A src of 0 keeps the layout's current image but still shows the button and sets its
        // listener.
        if (src > 0)
            ivLeft.setImageResource(src);
        ivLeft.setOnClickListener(clickListener);
    }

    public void setCloseImageButton(OnClickListener clickListener) {
        ivClose.setVisibility(VISIBLE);
        ivClose.setOnClickListener(clickListener);
    }

    public void setRightTextButton(CharSequence text, OnClickListener clickListener) {
        tvRight.setVisibility(VISIBLE);
        // Showing the text button hides the right image. setRightImageButton does not hide the
        // text, so calling it afterwards can leave both visible.
        ivRight.setVisibility(GONE);
        tvRight.setText(text);
        tvRight.setOnClickListener(clickListener);
    }


}
