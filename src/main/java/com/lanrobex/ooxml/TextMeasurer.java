package com.lanrobex.ooxml;

import android.graphics.Paint;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextMeasurer {
	public TextMeasurer(ChartContext p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getAscent() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getAxis() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getAxisHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getBaselineOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getDescent() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getEmSize() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getFontHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getLineHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Paint getPaint() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getRuleThickness() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float getSpacing() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getThickness() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float measure(CharSequence p0, int p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public float measure(CharSequence text) {
		return measure(text, 0, text.length());
	}
	public float measureText(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setBaseline(double p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setBaselineShift(float p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setBold(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setCaps(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setCharSpacing(double p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFillColor(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFontColor(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFontName(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFontSize(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setItalic(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setOutlineColor(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setStrike(TextRunStyles.StrikeStyle p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setStrikeThrough(TextStyles.StrikeThroughType p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setTextColor(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setTextSize(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setUnderline(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
