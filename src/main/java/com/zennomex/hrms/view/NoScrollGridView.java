/*
 * Grid view that, when measured, takes the full height of all its rows instead of scrolling on its
 * own.
 */
package com.zennomex.hrms.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView
{

	public NoScrollGridView(Context context)
	{
		super(context);
	}
	
	public NoScrollGridView(Context context,AttributeSet attrs)
	{
		super(context,attrs);
	}
	
	public NoScrollGridView(Context context,AttributeSet attrs,int defStyle)
	{
		super(context,attrs,defStyle);
	}
	
	@Override
	protected void onMeasure(int widhtMeasureSpec,int heightMeasureSpec)
	{
		// The size is shifted right by two to fit MeasureSpec's size bits, which sit below the
		// mode bits; with AT_MOST this lets the grid grow to its content height.
		int expendSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, 
				MeasureSpec.AT_MOST);
		super.onMeasure(widhtMeasureSpec, expendSpec);
	}
	

}
