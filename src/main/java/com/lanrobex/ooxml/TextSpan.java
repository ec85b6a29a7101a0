package com.lanrobex.ooxml;

/** A run of text as the layout measures and draws it: its properties and how to paint them. */
public class TextSpan extends RunFormat {
	public int start() {
		return startPosition;
	}

	public int end() {
		return endPosition;
	}

	public int getStartOffset() {
		return startPosition;
	}

	/** Start of the run's paragraph, as a layout line gives it for the paragraph it is of. */
	public int paragraphStart;

	public int getLineIndex() {
		return paragraphStart;
	}

	/** The run ends with a line break (0xE002 or a picture break). */
	public boolean endsWithBreak() {
		return isCharTwo;
	}

	/** The text colour. */
	public int getColor() {
		return foregroundColor;
	}

	public int getBackgroundColor() {
		return getBackColor();
	}

	public boolean hasDecoration() {
		return strike > 0;
	}

	/** The underline type (1 single, 3 double...). */
	public int getDecorationType() {
		return strike;
	}

	public int getDecorationColor() {
		return backgroundColor;
	}

	/** Struck through, or deleted text shown as a revision (single). */
	public boolean hasStrike() {
		return verticalAlign > 0 || isRevised();
	}

	public boolean isSingleStrike() {
		return verticalAlign == 1 || verticalAlign == 0 && isRevised();
	}

	/** A third of the run's size, raised above the baseline. */
	public int getSuperscriptOffset() {
		return UnitConverter.pointsToScaledPixels(fontScript) / 3;
	}

	/** A fifth of the run's size, lowered below the baseline. */
	public int getSubscriptOffset() {
		return UnitConverter.pointsToScaledPixels(fontScript) / 5;
	}

	public int getWidth() {
		return breakWidth;
	}

	public int getHeight() {
		return breakHeight;
	}

	public boolean isPicture() {
		return isBreakWithSize;
	}

	/** A drawing placed by its wrapping, not as text. */
	public boolean isFloating() {
		return hasDrawing;
	}

	public boolean isFieldResult() {
		return fieldStart || fieldEnd;
	}

	public boolean isDeleted() {
		return hasRunFlagB;
	}

	public boolean isShadow() {
		return justifyLeft;
	}

	public boolean isEngrave() {
		return justifyRight;
	}

	public boolean isEmboss() {
		return justifyBoth;
	}
}
