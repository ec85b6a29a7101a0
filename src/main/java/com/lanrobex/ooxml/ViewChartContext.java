package com.lanrobex.ooxml;

import android.graphics.Typeface;
import com.lanrobex.office.powerpoint.view.PresentationView;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ViewChartContext extends DisplayScale {
	private float scale = 1;

	public ViewChartContext(PresentationView p0) {
		this(p0.getContext());
	}

	protected ViewChartContext(android.content.Context context) {
		super(context);
	}

	@Override
	public void setScale(float p0) {
		super.setScale(p0);
		this.scale = p0;
	}
	public ComponentFactory getColorProvider() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getConfig() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getScale() {
		return scale;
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
		return pixelsToEmu(p0);
	}
	public float scaleFontSize(int p0) {
		return getDpi() * p0 / 7200f;
	}
	public float scaleLength(int p0) {
		return emuToPixels(p0);
	}
	public float scaleToPixels(int p0) {
		return emuToPixels(p0);
	}
	public TextMeasurer textStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float toPixels(int p0) {
		return emuToPixels(p0);
	}
	public float unitsToFloat(int p0) {
		return emuToPixels(p0);
	}
	protected Typeface loadTypeface(String p0) {
		return Typeface.create(p0, Typeface.NORMAL);
	}
}
