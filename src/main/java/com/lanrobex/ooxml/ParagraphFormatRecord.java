package com.lanrobex.ooxml;

/** The paragraph format record (masked paragraph properties) of binary PPT text; UNWRITTEN bodies are not written yet. */
public class ParagraphFormatRecord {
	public boolean hasAlignment() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getAlignment() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasBullet() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasBulletFlags() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasBulletChar() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getBulletChar() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasBulletColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean usesBulletColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ColorIndexStruct getBulletColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasBulletFont() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean usesBulletFont() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getBulletFont() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasBulletSize() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean usesBulletSize() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getBulletSize() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasDefaultTabSize() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getDefaultTabSize() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasEastAsianLineBreak() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getEastAsianLineBreak() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasFontAlignment() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getFontAlignment() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasHangingPunctuation() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isHangingPunctuation() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasIndent() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getIndent() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getIndentLevel() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasLatinLineBreak() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isLatinLineBreak() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasLeftMargin() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getLeftMargin() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasLineSpacing() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getLineSpacing() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasRightToLeft() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isRightToLeft() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasSpaceAfter() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getSpaceAfter() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasSpaceBefore() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getSpaceBefore() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasTabStops() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TabStopRecord getTabStops() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
