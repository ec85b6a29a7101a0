/*
 * Lays out and draws a tree of math boxes on an Android canvas. layout resets a box, and measure
 * recursively lays out each child and sizes the box as a row: summed widths, largest ascent and
 * descent. placeChildren then sets each child's offset so baselines line up, and draw walks the
 * tree adding those offsets to the translation. configureStroke and configureText turn character
 * properties into paint and text-measurer settings, shrinking sizes by nesting level for scripts,
 * arguments, limits and radicals.
 */
package com.lanrobex.ooxml;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public abstract class MathBox {
	protected Paint paint;
	protected TextMeasurer textRenderer;
	protected Vector<MathBox> children;
	protected MathBox parent;
	protected int index;
	protected MathStyle mathStyle;
	protected int fontSize;
	protected float x, y, width, height, ascent, descent;

	protected BoxStyle boxStyle;
	protected LayoutContext colorScheme;
	protected ChartContext metrics;

	public MathBox(ChartContext metrics, LayoutContext colorScheme, int fontSize, MathStyle style) {
		paint = new Paint();
		boxStyle = new BoxStyle();

		x = 0;
		y = 0;
		width = 0;
		height = 0;
		ascent = 0;
		descent = 0;
		this.metrics = metrics;
		this.colorScheme = colorScheme;
		mathStyle = style;
		this.fontSize = fontSize;

		// Each box gets its own text measurer, set to the same font collection here and adjusted
		// later by configureText.
		textRenderer = new TextMeasurer(metrics);
		textRenderer.getPaint().setTypeface(metrics.getTypeface(FontProvider.FontId.OliveFontCollection));
		textRenderer.setFontName(FontProvider.FontId.OliveFontCollection.getFontName());

		parent = null;
		children = new Vector<MathBox>();
	}

	public final MathBox getChild(int index) {
		return children.elementAt(index);
	}

	public final void addChild(MathBox child) {
		child.parent = this;
		// The index is the child's position in this parent's list at the time it is added.
		child.index = children.size();
		children.add(child);
	}

	public void layout() {
		width = 0;
		height = 0;
		x = 0;
		y = 0;
		ascent = 0;
		descent = 0;
		measure();
		placeChildren();
	}

	public void measure() {
		int aChildCount = children.size();
		// Starting at -1000 lets the largest child descent win even when descents are negative;
		// with no children, ascent, descent, width and height all stay zero.
		if (aChildCount > 0)
			descent = -1000;
		for (int i = 0; i < aChildCount; i++) {
			MathBox aCurrentChild = getChild(i);
			// Children are laid out before their sizes are read, so layout on the root lays out
			// the whole tree.
			aCurrentChild.layout();
			if (ascent < aCurrentChild.ascent) {
				ascent = aCurrentChild.ascent;
			}
			if (descent < aCurrentChild.descent) {
				descent = aCurrentChild.descent;
			}
			width += aCurrentChild.width;
		}
		height = ascent + descent;
	}

	public void placeChildren() {
		float w = 0;
		int aChildCount = children.size();
		for (int i = 0; i < aChildCount; i++) {
			MathBox c = getChild(i);
			c.x = w;
			// A row ascent of 12 and a child ascent of 8 put that child at y = 4, aligning its
			// baseline with the row's.
			c.y = ascent - c.ascent;
			w += c.width;
		}
	}

	public void draw(float Tx, float Ty, Canvas canvas) {
		int i;
		MathBox c;
		int aChildCount = children.size();
		for (i = 0; i < aChildCount; i++) {
			c = getChild(i);
			// Each child receives its absolute position and passes it on to its own children by
			// the same addition.
			c.draw(c.x + Tx, c.y + Ty, canvas);
		}
	}

	protected final String toUnicodeEscape(String s) {
		String retval = "";
		for (int i = 0, n = s.length(); i != n; ++i) {
			retval += "\\u";
			String hex = Integer.toString(s.charAt(i), 16);
			if (hex.length() == 1)
				hex = "000" + hex;
			else if (hex.length() == 2)
				hex = "00" + hex;
			else if (hex.length() == 3)
				hex = "0" + hex;
			retval += hex;
		}
		return retval;
	}

	protected final void configureStroke(CharProps props, LayoutContext colorScheme, int level, MathStyle style) {
		paint.reset();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setAntiAlias(true);

		// With null props or colorScheme, only the one-pixel antialiased stroke is set and the
		// color keeps its reset value.
		if (props != null && colorScheme != null) {
			int fillColor = Color2.BLACK.resolve(colorScheme);
			Fill3 p_fill = (Fill3) props.getProperty(107);
			if (p_fill != null) {
				if (p_fill.isEqualTo(Fill3.NoFill.getInstance()))
					fillColor = Color2.TRANSPARENT.resolve(colorScheme);
				else if (Fill3.GradientFill2.class.isInstance(p_fill)) {
					Fill3.GradientFill2 gFillInfo = (Fill3.GradientFill2) p_fill;
					fillColor = gFillInfo.getColor().resolve(colorScheme);
				}
			}
			paint.setColor(fillColor);

			LengthValue aLengthValue = (LengthValue) props.getProperty(104);
			if (aLengthValue == null) {
				aLengthValue = LengthValue.of(3, 1800);
			}
			// The size must be in unit 3, or the check fails.
			Checks.checkArgument(aLengthValue.getUnit() == 3);

			float[] coeffs;
			coeffs = new float[] { 0.00059999997f, 0.26000023f };

			float fontEMU = aLengthValue.getValue();
			// Each nesting level shrinks the size again: Sup and Sub by 4/7, Arg and Lim by 2/3,
			// Rad by 0.4; other styles stay unscaled.
			if (style == MathStyle.Sup || style == MathStyle.Sub)
				fontEMU = fontEMU * power((float) (4.0 / 7.0), level);
			else if (style == MathStyle.Arg) { fontEMU = fontEMU * power((float) (2.0 / 3.0), level); }
			else if (style == MathStyle.Lim) { fontEMU = fontEMU * power((float) (2.0 / 3.0), level); }
			else if (style == MathStyle.Rad) { fontEMU = fontEMU * power(0.4f, level); }

			// An unscaled 1800 gives (1.08 + 0.26) * 12700 = 17018, about 2.98 pixels at 160 dpi.
			fontEMU = (fontEMU * coeffs[0] + coeffs[1]) * 12700;
			paint.setStrokeWidth(metrics.emuToPixelsLegacy((int) fontEMU));
		}
	}

	protected final void configureText(CharProps props, LayoutContext colorScheme, int level, MathStyle style) {
		// props must be non-null here, unlike in configureStroke, because it is read directly.
		LengthValue aLengthValue = (LengthValue) props.getProperty(119);
		if (aLengthValue != null) {
			Checks.checkState(aLengthValue.getUnit() == 1);
			// A stored value of 5000 gives a spacing of 0.05.
			double charSpacing = aLengthValue.getValue() / 1000.0F / 100.0F;
			textRenderer.setCharSpacing(charSpacing);
		}

		BooleanFlag aBooleanFlag = (BooleanFlag) props.getProperty(105);
		if (aBooleanFlag != null) {
			textRenderer.setBold(aBooleanFlag.getValue());
		}

		AxisSpec aTypeFaceAxis = (AxisSpec) props.getProperty(116);
		if (aTypeFaceAxis != null) {
			textRenderer.setCaps((TextStyles.CapsType) aTypeFaceAxis.getValue());
		}
		aTypeFaceAxis = (AxisSpec) props.getProperty(113);
		if (aTypeFaceAxis != null) {
			textRenderer.setStrikeThrough((TextStyles.StrikeThroughType) aTypeFaceAxis.getValue());
		}

		int fillColor = Color2.BLACK.resolve(colorScheme);
		Fill3 aFillInfo = (Fill3) props.getProperty(107);
		if (aFillInfo != null) {
			if (aFillInfo.isEqualTo(Fill3.NoFill.getInstance()))
				fillColor = Color2.TRANSPARENT.resolve(colorScheme);
			else if (Fill3.GradientFill2.class.isInstance(aFillInfo)) {
				Fill3.GradientFill2 gFillInfo = (Fill3.GradientFill2) aFillInfo;
				fillColor = gFillInfo.getColor().resolve(colorScheme);
			}
		}
		textRenderer.setFontColor(fillColor);

		aLengthValue = (LengthValue) props.getProperty(104);
		if (aLengthValue == null) {
			aLengthValue = LengthValue.of(3, 1800);
		}
		Checks.checkArgument(aLengthValue.getUnit() == 3);

		float fontEM;
		// Same per-level shrinking as configureStroke, plus fixed enlargements for Bigger (2/0.9,
		// about 2.22) and SBigger (6/4.5, about 1.33); 1800 in Sup at level 1 becomes about
		// 1028.6, truncated to 1028 before conversion.
		if (style == MathStyle.Sup || style == MathStyle.Sub)
			fontEM = aLengthValue.getValue() * power((float) (4.0 / 7.0), level);
		else if (style == MathStyle.Arg)
			fontEM = aLengthValue.getValue() * power((float) (2.0 / 3.0), level);
		else if (style == MathStyle.Lim)
			fontEM = aLengthValue.getValue() * power((float) (2.0 / 3.0), level);
		else if (style == MathStyle.Rad)
			fontEM = aLengthValue.getValue() * power(0.4f, level);
		else if (style == MathStyle.Bigger) {
			fontEM = aLengthValue.getValue() * (float) (2.0 / 0.9);
		} else if (style == MathStyle.SBigger) {
			fontEM = aLengthValue.getValue() * (float) (6.0 / 4.5);
		} else {
			fontEM = aLengthValue.getValue();
		}
		textRenderer.setTextSize(metrics.twipsToPixels((int) fontEM));
		textRenderer.setFontName(FontProvider.FontId.OliveFontCollection.getFontName());

		aTypeFaceAxis = (AxisSpec) props.getProperty(110);
		if (aTypeFaceAxis != null) {
			textRenderer.setUnderline((TextDecoration.BorderStyle) aTypeFaceAxis.getValue());
		}

		// The automatic value of this color follows the fill color resolved above.
		int outlineColor = Color2.BLACK.resolve(colorScheme);
		aFillInfo = (Fill3) props.getProperty(112);
		if (aFillInfo != null) {
			// Wrapping the scheme with the resolved fill color makes a follow-text outline take
			// that color.
			LayoutContext newColorScheme = new TextColorOverride(colorScheme, Color2.argbHex(fillColor));
			if (aFillInfo.isFollowText()) {
				outlineColor = newColorScheme.resolveColor(LayoutContext.ColorId.TextColor).resolve(newColorScheme);
			} else if (aFillInfo.isEqualTo(Fill3.NoFill.getInstance())) {
				outlineColor = Color2.TRANSPARENT.resolve(newColorScheme);
			} else if (Fill3.GradientFill2.class.isInstance(aFillInfo)) {
				Fill3.GradientFill2 gFillInfo = (Fill3.GradientFill2) aFillInfo;
				outlineColor = gFillInfo.getColor().resolve(newColorScheme);
			}
		}
		textRenderer.setTextColor(outlineColor);
	}

	public final int childCount() {
		return children.size();
	}

	public final void setX(float nx) {
		x = nx;
	}

	public final void setY(float ny) {
		y = ny;
	}

	public final float getWidth() {
		return width;
	}

	public final float getHeight() {
		return height;
	}

	public final void setHeight(float nh) {
		height = nh;
	}

	public final float getAscent() {
		return ascent;
	}

	public final float getDescent() {
		return descent;
	}

	/**
	 * Raises a to b by repeated multiplication; b of zero or less returns 1.
	 */
	private static float power(float a, int b) {
		if (b == 0) {
			return 1;
		}
		if (1 == b) {
			return a;
		}
		float x = 1;
		for (int i = 0; i < b; i++) {
			x *= a;
		}
		return x;
	}
}
