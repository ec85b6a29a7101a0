package com.lanrobex.ooxml;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * The character properties of a run, as DocumentRange.getCharacterProperties resolves them. The
 * fields carry the run keys: fontSizeIndex the font (100), fontScript the size in half points
 * (107), foregroundColor the text colour (108, auto resolved), color the highlight or shading
 * behind the text, bold (105), allCaps italic (104), strike the underline type (106),
 * backgroundColor the underline colour (113), verticalAlign the strike-through (114, 2 double),
 * isHighlight1 and isHighlight2 superscript and subscript (112), justifyLeft, justifyCenter,
 * justifyRight and justifyBoth shadow, outline, engrave and emboss (115 is 1 to 4), bidi small
 * caps (127), complexScript all caps (128), hasRunFlagA inserted (132) and hasRunFlagB deleted
 * (131) by a tracked change. A picture
 * (isBreakWithSize) has its image index in breakKind and its size in breakWidth and breakHeight
 * (-1 until known); a drawing has its index in drawingKind; an equation (0xE005 with key 140)
 * is in equation, its boxes as the layout measured them in equationBox. The isChar flags mark the
 * special characters 0xE000 (a spacer), 0xE001 (an embedded object), 0xE002 (a line break) and
 * other symbols.
 */
public class RunFormat {
	public boolean allCaps;
	public int backgroundColor;
	public boolean bidi;
	public boolean bold;
	public int breakHeight;
	public int breakKind;
	public int breakWidth;
	public int color;
	public boolean complexScript;
	public String displayText;
	public int drawingKind;
	public int endPosition;
	public Annotation equation;
	public MathBox equationBox;
	public boolean fieldEnd;
	public boolean fieldStart;
	public int fontScript;
	public int fontSizeIndex;
	public int foregroundColor;
	public boolean hasDrawing;
	public boolean hasRunFlagA;
	public boolean hasRunFlagB;
	public boolean hasTrailing;
	public boolean isBreakWithSize;
	public boolean isCharOne;
	public boolean isCharTwo;
	public boolean isCharZero;
	public boolean isHighlight1;
	public boolean isHighlight2;
	public boolean isOtherChar;
	public boolean justifyBoth;
	public boolean justifyCenter;
	public boolean justifyLeft;
	public boolean justifyRight;
	public boolean showEmptySpan;
	public int startPosition;
	public int strike;
	public int verticalAlign;
	private boolean hideRevision;
	/** The run has a highlight (119) or a shading fill (109) of its own. */
	public boolean shaded;

	/** Sets the paint to draw the run's text: font, style, size and colour. */
	public void applyTo(DocumentRange range, PaintState paint) {
		int style = (bold ? Typeface.BOLD : 0) | (allCaps ? Typeface.ITALIC : 0);
		String family = range.document.nameAt(fontSizeIndex);
		paint.setTypeface(Typeface.create(family, style));
		int size = UnitConverter.pointsToScaledPixels(fontScript);
		if (isSuperscript() || isSubscript()) {
			size = size * 2 / 3;
		}
		paint.setTextSize(size);
		paint.setColor(foregroundColor);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
	}

	/** The colour behind the text: the highlight or shading (white when the run has none). */
	public Integer getBackColor() {
		// With neither, color is the text colour's inverse; only a real highlight or shading counts.
		return shaded ? color : 0xFFFFFFFF;
	}

	public int getDrawingId() {
		return drawingKind;
	}

	public int getEnd() {
		return endPosition;
	}

	public int getEndPosition() {
		return endPosition;
	}

	public int getEntryPosition() {
		return startPosition;
	}

	public Integer getFontId() {
		return fontSizeIndex;
	}

	/** The size in half points. */
	public int getFontSize() {
		return fontScript;
	}

	public int getImageHeight() {
		return breakHeight;
	}

	public int getImageId() {
		return breakKind;
	}

	public int getImageWidth() {
		return breakWidth;
	}

	public int getIndex() {
		return startPosition;
	}

	public int getObjectIndex() {
		return drawingKind;
	}

	public String getReplacementText() {
		return displayText;
	}

	public int getShapeIndex() {
		return drawingKind;
	}

	public int getStart() {
		return startPosition;
	}

	public int getStartPosition() {
		return startPosition;
	}

	/** 0 none, 1 single, 2 double. */
	public Integer getStrikethrough() {
		return verticalAlign;
	}

	public Integer getTextColor() {
		return foregroundColor;
	}

	public Integer getUnderlineColor() {
		return backgroundColor;
	}

	public Integer getUnderlineType() {
		return strike;
	}

	public int getValue() {
		return drawingKind;
	}

	/** Whether the run is underlined, so it has an underline colour. */
	public boolean hasBackgroundColor() {
		return strike > 0;
	}

	public boolean hasDrawing() {
		return hasDrawing;
	}

	public boolean hasHeight() {
		return breakHeight >= 0;
	}

	public boolean hasImageSize() {
		return breakWidth >= 0 && breakHeight >= 0;
	}

	public boolean hasWidth() {
		return breakWidth >= 0;
	}

	public boolean isAllCaps() {
		return complexScript;
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isDrawingObject() {
		return hasDrawing;
	}

	public boolean isEmbeddedObject() {
		return isCharOne;
	}

	public boolean isEmbossed() {
		return justifyBoth;
	}

	/** A special mark (a break, a note's or comment's own mark) takes no room and shows its space. */
	public boolean isHidden() {
		return isCharZero || isOtherChar;
	}

	public boolean isImage() {
		return isBreakWithSize;
	}

	public boolean isItalic() {
		return allCaps;
	}

	public boolean isLineBreak() {
		return isCharTwo;
	}

	public boolean isOutline() {
		return justifyCenter;
	}

	/** Deleted text of a tracked change, unless the original is shown. */
	public boolean isRevised() {
		return hasRunFlagB && !hideRevision;
	}

	public boolean isShape() {
		return hasDrawing;
	}

	public boolean isSmallCaps() {
		return bidi;
	}

	public boolean isSpacer() {
		return isCharZero;
	}

	public boolean isSubscript() {
		return isHighlight2;
	}

	public boolean isSuperscript() {
		return isHighlight1;
	}

	/** A footnote or endnote reference, measured and drawn as its mark. */
	public boolean isSymbol() {
		return fieldStart || fieldEnd;
	}

	/** Forgets the measured size of the picture, so it is measured again. */
	public void reset() {
		breakWidth = -1;
		breakHeight = -1;
	}

	public void setExtent(int width, int height) {
		setImageSize(width, height);
	}

	public void setImageSize(int width, int height) {
		breakWidth = width;
		breakHeight = height;
	}

	/** Whether deleted text shows as a revision (false when the original is shown). */
	public void setShowRevision(boolean show) {
		hideRevision = !show;
	}
}
