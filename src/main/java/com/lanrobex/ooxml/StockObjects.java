package com.lanrobex.ooxml;

import android.graphics.Color;
import android.graphics.Paint;

/** The brushes and pens that EMF stock object indices select. */
public class StockObjects {
	/** The stock brush or pen, or null for the fonts and the palette (the renderer's defaults stay). */
	public static MetafileObject getStockObject(StockId id) {
		if (id == null) {
			return null;
		}
		switch (id) {
		case WHITE_BRUSH:
			return new LogBrush(BrushStyle.BS_SOLID, Color.WHITE, 0);
		case LTGRAY_BRUSH:
			return new LogBrush(BrushStyle.BS_SOLID, 0xFFC0C0C0, 0);
		case GRAY_BRUSH:
			return new LogBrush(BrushStyle.BS_SOLID, 0xFF808080, 0);
		case DKGRAY_BRUSH:
			return new LogBrush(BrushStyle.BS_SOLID, 0xFF404040, 0);
		case BLACK_BRUSH:
		case DC_BRUSH:
			return new LogBrush(BrushStyle.BS_SOLID, Color.BLACK, 0);
		case NULL_BRUSH:
			return new LogBrush(BrushStyle.BS_NULL, 0, 0);
		case WHITE_PEN:
			return pen(Color.WHITE);
		case BLACK_PEN:
		case DC_PEN:
			return pen(Color.BLACK);
		case NULL_PEN:
			return pen(Color.TRANSPARENT);
		default:
			return null;
		}
	}

	private static MetafileObject pen(final int color) {
		return new MetafileObject() {
			@Override
			public void applyTo(BitmapRenderer renderer) {
				Paint paint = new Paint();
				paint.setColor(color);
				paint.setStyle(Paint.Style.STROKE);
				renderer.setStrokePaint(paint);
			}
		};
	}
}
