package com.lanrobex.ooxml;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import com.lanrobex.office.powerpoint.view.PresentationView;

/**
 * The metrics a presentation view draws its slides with: the display's, at the view's scale. One
 * text style serves all text: the property getters set a run's style on it, and text is measured
 * and drawn with it.
 */
public class ViewChartContext extends DisplayScale {
	private float scale = 1;
	private final TextMeasurer text = new TextMeasurer(this);
	private final TextPainter painter = new TextPainter(text);

	public ViewChartContext(PresentationView view) {
		this(view.getContext());
	}

	protected ViewChartContext(android.content.Context context) {
		super(context);
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		this.scale = scale;
	}
	/** The theme colours and styles resolve in: the theme of getStyleRef. */
	public ThemeStyles getColorProvider() {
		return getStyleRef();
	}
	/** The bitmap configuration metafiles are drawn in. */
	public Object getConfig() {
		return Bitmap.Config.ARGB_8888;
	}
	public float getScale() {
		return scale;
	}
	public StyleReference getStyleRef() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextMeasurer getTextMeasurer() {
		return text;
	}
	public TextPainter getTextPainter() {
		return painter;
	}
	public int roundUnits(float length) {
		return pixelsToEmu(length);
	}
	public float scaleFontSize(int fontSize) {
		return getDpi() * fontSize / 7200f;
	}
	public float scaleLength(int length) {
		return emuToPixels(length);
	}
	public float scaleToPixels(int length) {
		return emuToPixels(length);
	}
	/** The text style getTextMeasurer gives, as the getters last set it. */
	public TextMeasurer textStyle() {
		return text;
	}
	public float toPixels(int length) {
		return emuToPixels(length);
	}
	public float unitsToFloat(int length) {
		return emuToPixels(length);
	}
	protected Typeface loadTypeface(String name) {
		return Typeface.create(name, Typeface.NORMAL);
	}
}
