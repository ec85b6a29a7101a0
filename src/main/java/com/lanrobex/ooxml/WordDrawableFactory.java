/*
 * Supplies the word view's labels and images by numeric id. Labels come from a fixed array. Images
 * are PNGs loaded as classpath resources beside ResourceCenterFactoryImpl and scaled from 240 dpi
 * to the display density. Id 6 prefers an app drawable and falls back to a bundled nine-patch, and
 * id 7 combines four images into a toggle state list.
 */
package com.lanrobex.ooxml;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;

import com.lanrobex.office.word.resource.ResourceCenterFactoryImpl;

import java.io.IOException;
import java.io.InputStream;

public final class WordDrawableFactory extends Drawables
{
	private static final String labels[] = new String[]
	{ "", "是", "否", "确认", "取消", "好的", "错误的图像格式", "书签已插入", "书签已删除", "旋转", "请稍等", "缩放", "请稍等", "请保存已恢复的文档", "不支持的操作", "复制", "剪切", "粘贴", "键盘", "输入法", "选择" };

	/**
	 * Ids index the array directly, so an id outside 0 to 20 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	public final String getLabel(int id)
	{
		return labels[id];
	}

	@Override
	public final Drawable createDrawable(Context context, int id) throws Resources.NotFoundException
	{
		// Setting inDensity to 240 and inTargetDensity to the screen's density makes BitmapFactory
		// scale each image: a 40-pixel asset becomes 80 pixels on a 480 dpi screen.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inTargetDensity = (context.getResources()).getDisplayMetrics().densityDpi;
		switch (id)
		{
		case 1:
			opts.inDensity = 240;
			return new BitmapDrawable(decodeResource("word_cursor_indicator_hdpi.png", opts));
		case 2:
			opts.inDensity = 240;
			return new BitmapDrawable(decodeResource("word_selection_indicator_start_hdpi.png", opts));
		case 3:
			opts.inDensity = 240;
			return new BitmapDrawable(decodeResource("word_selection_indicator_end_hdpi.png", opts));
		case 4:
			// inScaled false keeps this mark at its stored pixel size on any density.
			opts.inScaled = false;
			return new BitmapDrawable(decodeResource("word_paragraph_end_mark_nodpi.png", opts));
		case 5:
			opts.inDensity = 240;
			return new BitmapDrawable(decodeResource("word_format_revision_mark_hdpi.png", opts));
		case 6:
			opts.inDensity = 240;
			// getIdentifier returns 0 when the app has no drawable of that name, which selects the
			// bundled nine-patch.
			int res = context.getResources().getIdentifier("word_default_image", "drawable", context.getPackageName());
			if (res == 0)
			{
				InputStream is = ResourceCenterFactoryImpl.class.getResourceAsStream("word_default_image_hdpi.9.png");
				try
				{
					return NinePatchDrawable.createFromResourceStream(context.getResources(), null, is, null, opts);
				}
				finally
				{
					closeQuietly(is);
				}
			}
			else
				return context.getResources().getDrawable(res);
		case 7:
			opts.inDensity = 240;

			StateListDrawable states = new StateListDrawable();
			Drawable normalOff = new BitmapDrawable(decodeResource("word_bottom_toolbar_switch_off_normal_hdpi.png", opts));
			Drawable pressedOff = new BitmapDrawable(decodeResource("word_bottom_toolbar_switch_off_pressed_hdpi.png", opts));
			Drawable normalOn = new BitmapDrawable(decodeResource("word_bottom_toolbar_switch_on_normal_hdpi.png", opts));
			Drawable pressedOn = new BitmapDrawable(decodeResource("word_bottom_toolbar_switch_on_pressed_hdpi.png", opts));

			// A state list uses the first entry whose states all match, so pressed-and-checked
			// goes first and the empty set, which matches anything, goes last.
			states.addState(new int[]
			{ android.R.attr.state_pressed, android.R.attr.state_checked }, pressedOn);
			states.addState(new int[]
			{ android.R.attr.state_checked }, normalOn);
			states.addState(new int[]
			{ android.R.attr.state_pressed }, pressedOff);
			states.addState(new int[]
			{}, normalOff);
			return states;
		case 8:
			opts.inDensity = 240;
			return new BitmapDrawable(decodeResource("word_expand_point_hdpi.png", opts));
		case 9:
			opts.inDensity = 240;
			return new BitmapDrawable(decodeResource("word_hit_point_circle_hdpi.png", opts));
		case 10:
			opts.inDensity = 240;
			return new BitmapDrawable(decodeResource("word_copypaste_popup_arrow_up_hdpi.png", opts));
			default:
				throw new Resources.NotFoundException("Resource not found : " + id);
		}
	}

	/**
	 * Throws NotFoundException when the named resource is missing; the stream is closed whether
	 * decoding returns or throws.
	 */
	private static Bitmap decodeResource(String name, BitmapFactory.Options opts) throws Resources.NotFoundException
	{
		InputStream is = ResourceCenterFactoryImpl.class.getResourceAsStream(name);
		if (is == null)
			throw new Resources.NotFoundException(name);
		try
		{
			return BitmapFactory.decodeStream(is, null, opts);
		}
		finally
		{
			closeQuietly(is);
		}
	}

	/**
	 * An IOException from close is swallowed so it cannot replace a result or an exception already
	 * in flight.
	 */
	private static void closeQuietly(InputStream is)
	{
		if (is != null)
		{
			try
			{
				is.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Decodes the same image as the id 6 fallback, with the same 240 dpi scaling, but returns it
	 * as a plain bitmap.
	 */
	@Override
	public final Bitmap decodeDefaultImage(Context ctx)
	{
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inTargetDensity = ctx.getResources().getDisplayMetrics().densityDpi;
		opts.inDensity = 240;
		InputStream is = ResourceCenterFactoryImpl.class.getResourceAsStream("word_default_image_hdpi.9.png");
		try
		{
			Bitmap bitmap = BitmapFactory.decodeStream(is, null, opts);
			return bitmap;
		}
		finally
		{
			closeQuietly(is);
		}
	}
}
