package com.lanrobex.ooxml;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.graphics.Rect;
import android.text.TextPaint;

/** The drawing state GdiRenderer pushes on saveState and takes back on restoreState. */
public class SavedState {
	public Matrix canvasMatrix;
	public Rect clipBounds;
	public TextPaint textPaint;
	public Paint fillPaint;
	public Paint strokePaint;
	public Path clipPath;
	public Matrix worldTransform;
	public FillType fillType;
	public void setFillPaint(Paint paint) {
		fillPaint = paint;
	}
}
