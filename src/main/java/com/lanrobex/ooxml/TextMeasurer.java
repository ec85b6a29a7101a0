package com.lanrobex.ooxml;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A text style on a paint and the metrics that follow from it. The property getters set the style
 * of a run or paragraph on it; charts then measure and draw their labels with its paint, text
 * lines are measured by it, and equations size their boxes by its em and rule metrics.
 */
public class TextMeasurer {
	private final ChartContext context;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String fontName;
	private boolean bold;
	private boolean italic;
	private TextStyles.CapsType caps = TextStyles.CapsType.None;
	private TextDecoration.BorderStyle underline = TextDecoration.BorderStyle.NONE;
	/** Raise of the baseline as a fraction of the font size; negative lowers it. */
	private double baseline;
	/** Colour of the glyph outline; 0 draws none. */
	private int outlineColor;

	public TextMeasurer(ChartContext context) {
		this.context = context;
	}

	public Paint getPaint() {
		return paint;
	}

	/** Ascent above the baseline, raised by a positive baseline shift. */
	public float getAscent() {
		return baseAscent() + Math.max(0f, shift());
	}

	/** Descent below the baseline, lowered by a negative baseline shift. */
	public float getDescent() {
		return baseDescent() + Math.max(0f, -shift());
	}

	/** Ascent of the font without the baseline shift. */
	public float baseAscent() {
		return -paint.ascent();
	}

	/** Descent of the font without the baseline shift. */
	public float baseDescent() {
		return paint.descent();
	}

	/** The baseline shift as a fraction of the font size. */
	public double verticalShift() {
		return baseline;
	}

	private float shift() {
		return (float) (baseline * paint.getTextSize());
	}

	/** Distance between the baselines of two lines. */
	public float getLineHeight() {
		return paint.getFontSpacing();
	}

	/**
	 * The unit the equation boxes size their gaps, bars, bands and fences by: a fifth of the em (not a
	 * line's height), so that a fraction bar, 1.35 of it above the baseline, lies near the math axis
	 * and its numerator and denominator a fraction of it from the bar.
	 */
	public float getFontHeight() {
		return paint.getTextSize() / 5f;
	}

	/** The equation boxes' em: the same unit (a fence takes two of it, the limits of a sum are set by 3.5 of it). */
	public float getEmSize() {
		return getFontHeight();
	}

	/** Height of the math axis (where fraction bars sit) above the baseline: a quarter em. */
	public float getAxisHeight() {
		return paint.getTextSize() / 4f;
	}

	/** Thickness of rules and borders drawn with the text: 0.04 em, at least a pixel. */
	public float getThickness() {
		return Math.max(1f, paint.getTextSize() * 0.04f);
	}

	/**
	 * How far the slash of a linear or skewed fraction rises (the equation boxes' rule thickness): a
	 * one-line numerator's height, the glyph box, ascent plus descent.
	 */
	public float getRuleThickness() {
		return baseAscent() + baseDescent();
	}

	/** Room between the columns of a matrix: one space of the font. */
	public float getSpacing() {
		return paint.measureText(" ");
	}

	public float measure(CharSequence text, int start, int end) {
		if (caps != TextStyles.CapsType.None) {
			return paint.measureText(text.subSequence(start, end).toString().toUpperCase());
		}
		return paint.measureText(text, start, end);
	}

	public float measureText(CharSequence text) {
		return measure(text, 0, text.length());
	}

	public TextDecoration.UnderlineType underline() {
		return underline == TextDecoration.BorderStyle.NONE ? TextDecoration.UnderlineType.None : TextDecoration.UnderlineType.Single;
	}

	public void setBaseline(double baseline) {
		this.baseline = baseline;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
		applyTypeface();
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
		applyTypeface();
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
		applyTypeface();
	}

	/** A family the context provides (the equation font) comes from the context. */
	private void applyTypeface() {
		int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
		Typeface family = null;
		for (FontProvider.FontId id : FontProvider.FontId.values()) {
			if (id.getFontName().equals(fontName)) {
				family = context.getTypeface(id);
			}
		}
		paint.setTypeface(family != null ? Typeface.create(family, style)
				: fontName == null ? Typeface.defaultFromStyle(style) : Typeface.create(fontName, style));
	}

	/** All and small capitals both measure as upper case. */
	public void setCaps(TextStyles.CapsType caps) {
		this.caps = caps;
	}

	/** Spacing added between the characters, in em. */
	public void setCharSpacing(double spacing) {
		paint.setLetterSpacing((float) spacing);
	}

	/** The glyph fill: the colour text is drawn in. */
	public void setFontColor(int color) {
		paint.setColor(color);
	}

	/** The glyph outline colour; 0 for none. */
	public void setTextColor(int color) {
		outlineColor = color;
	}

	public void setStrikeThrough(TextStyles.StrikeThroughType strike) {
		paint.setStrikeThruText(strike != TextStyles.StrikeThroughType.None);
	}

	public void setUnderline(TextDecoration.BorderStyle underline) {
		this.underline = underline;
		paint.setUnderlineText(underline != TextDecoration.BorderStyle.NONE);
	}

	public void setTextSize(float size) {
		paint.setTextSize(size);
	}
}
