package com.lanrobex.ooxml;

import android.graphics.Typeface;
import com.lanrobex.office.powerpoint.view.PresentationView;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ViewChartContext extends DisplayScale {
	public ViewChartContext(PresentationView p0) {
		super(p0.getContext());
	}
	public ComponentFactory getColorProvider() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getConfig() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getScale() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public StyleReference getStyleRef() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextMeasurer getTextMeasurer() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextPainter getTextPainter() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int roundUnits(float p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float scaleFontSize(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float scaleLength(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float scaleToPixels(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextMeasurer textStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float toPixels(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float unitsToFloat(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected Typeface loadTypeface(String p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
