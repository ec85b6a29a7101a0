package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextSpan extends CharacterProperties2 {
	public void applyTo(DocumentRange p0, PaintState p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int end() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean endsWithBreak() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getBackgroundColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getDecorationColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getDecorationType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getDrawingId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getEnd() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLineIndex() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStart() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStartOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getSubscriptOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getSuperscriptOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasDecoration() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasStrike() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isAllCaps() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isDeleted() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isDrawingObject() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isEmboss() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isEngrave() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isFieldResult() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isFloating() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isHidden() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isOutline() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isPicture() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isShadow() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isSingleStrike() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isSmallCaps() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isSubscript() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isSuperscript() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int start() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
