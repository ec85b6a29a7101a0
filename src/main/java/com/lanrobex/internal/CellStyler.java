package com.lanrobex.internal;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import com.lanrobex.ooxml.CellContext;
import com.lanrobex.ooxml.CellStyle;

/** The sheet paints of TableView in grey headings, light grid lines and a blue selection, sized by its CellContext. */
public class CellStyler implements CellStyle {
	private final CellContext context;

	public CellStyler(CellContext context) {
		this.context = context;
	}

	private static void reset(Paint paint, int color, Paint.Style style) {
		paint.reset();
		paint.setColor(color);
		paint.setStyle(style);
	}

	@Override
	public void applyDefaultPaint(Paint paint) {
		reset(paint, 0xFF000000, Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.SANS_SERIF);
		paint.setTextSize(context.getTextSize((short) 10));
	}

	@Override
	public void applyGridPaint(Paint paint) {
		reset(paint, 0xFFD4D4D4, Paint.Style.STROKE);
	}

	@Override
	public void applyHeadingPaint(Paint paint) {
		reset(paint, 0xFF606060, Paint.Style.STROKE);
	}

	@Override
	public void applyHighlightPaint(Paint paint) {
		reset(paint, 0xFFFFD58D, Paint.Style.FILL);
	}

	@Override
	public void applyPaintBase(Paint paint) {
		reset(paint, 0xFFFFFFFF, Paint.Style.FILL);
	}

	@Override
	public void applySelectionFillPaint(Paint paint) {
		reset(paint, 0x203070E0, Paint.Style.FILL);
	}

	@Override
	public void applySelectionPaint(Paint paint) {
		reset(paint, 0xFF3070E0, Paint.Style.STROKE);
		paint.setStrokeWidth(2);
	}

	@Override
	public void applyTextPaint(Paint paint) {
		reset(paint, 0xFFB0B0B0, Paint.Style.STROKE);
	}

	@Override
	public void setupBoldCellPaint(Paint paint) {
		reset(paint, 0xFFECECEC, Paint.Style.FILL);
	}

	@Override
	public void setupBoldItalicCellPaint(Paint paint) {
		applyHighlightPaint(paint);
	}

	@Override
	public void setupCellPaint(Paint paint, Rect bounds) {
		reset(paint, 0xFFECECEC, Paint.Style.FILL);
		paint.setShader(new LinearGradient(0, bounds.top, 0, bounds.bottom, 0xFFF6F6F6, 0xFFE0E0E0, Shader.TileMode.CLAMP));
	}

	@Override
	public void setupItalicCellPaint(Paint paint, Rect bounds) {
		reset(paint, 0xFFFFD58D, Paint.Style.FILL);
		paint.setShader(new LinearGradient(0, bounds.top, 0, bounds.bottom, 0xFFFFE6B8, 0xFFFFC862, Shader.TileMode.CLAMP));
	}

	@Override
	public void setupTextPaint(Paint paint) {
		applyDefaultPaint(paint);
		paint.setColor(0xFF303030);
	}
}
