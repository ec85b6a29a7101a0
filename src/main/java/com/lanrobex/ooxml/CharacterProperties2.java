package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CharacterProperties2 {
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
	public void applyTo(DocumentRange p0, PaintState p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Integer getBackColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getDrawingId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getEnd() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getEndPosition() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getEntryPosition() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Integer getFontId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getFontSize() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getImageHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getImageId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getImageWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getIndex() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getObjectIndex() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getReplacementText() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getShapeIndex() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStart() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStartPosition() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Integer getStrikethrough() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Integer getTextColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Integer getUnderlineColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Integer getUnderlineType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasBackgroundColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasDrawing() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasImageSize() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isAllCaps() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isBold() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isDrawingObject() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isEmbeddedObject() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isEmbossed() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isHidden() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isImage() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isItalic() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isLineBreak() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isOutline() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isRevised() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isShape() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isSmallCaps() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isSpacer() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isSubscript() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isSuperscript() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isSymbol() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void reset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setExtent(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setImageSize(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setShowRevision(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
