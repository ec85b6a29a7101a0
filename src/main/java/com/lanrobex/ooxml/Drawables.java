package com.lanrobex.ooxml;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Word view's drawables and labels, by number. The installed instance (WordDrawableFactory)
 * makes them; every call makes a new drawable, since each view sets its own bounds on it.
 */
public abstract class Drawables {
	public static final AtomicReference<Drawables> instance = new AtomicReference<Drawables>(new WordDrawableFactory());

	public static Drawable getDrawable(Context context, int id) {
		return instance.get().createDrawable(context, id);
	}

	public static String getString(Context context, int id) {
		return instance.get().getLabel(id);
	}

	public abstract Drawable createDrawable(Context context, int id) throws Resources.NotFoundException;

	/** The image shown in place of a picture not decoded (yet). */
	public abstract Bitmap decodeDefaultImage(Context context);

	public abstract String getLabel(int id);
}
