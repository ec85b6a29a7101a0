package com.lanrobex.ooxml;


/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ParagraphFormat extends Model {
	public AlignmentEnums.Alignment alignment;
	public Object cellIndex;
	public Object cellSpan;
	public Object collapsedSpacingAfter;
	public Object collapsedSpacingBefore;
	public Object firstLineIndent;
	public ParagraphLines layout = new ParagraphLines(this);
	public Object levelValues;
	public Object lineSpacing;
	public Object lineSpacingRule;
	public Object paragraphMark;
	public Object rightIndent;
	public Object spaceBefore;
	public ParagraphFormat(int p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public AlignmentEnums.Alignment getAlignment() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public char getBulletChar() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getBulletColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getBulletFont() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getBulletSize() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getDefaultTabSize() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getEastAsianLineBreak() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getEnd() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getFirstLineIndent() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getFontAlignment() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getIndent() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean getIndentLevel() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLeftIndent() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getLeftMargin() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ParagraphFormat.LineRule getLineRule() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getLineSpacing() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLineSpacingMultiplier() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getListId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextSpan getListLabelRun() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public CharacterProperties2 getListRunProperties() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getRightIndent() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getSpaceAfter() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getSpaceBefore() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getStart() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean getTabStops() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isFloating() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasAlignment() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasBullet() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasBulletChar() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasBulletColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasBulletFlags() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasBulletFont() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasBulletSize() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasDefaultTabSize() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasEastAsianLineBreak() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasFontAlignment() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasHangingPunctuation() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasIndent() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasLatinLineBreak() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasLeftMargin() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasLineSpacing() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasNumbering() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasRightToLeft() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasSpaceAfter() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasSpaceBefore() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasTabStops() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isHangingPunctuation() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isLatinLineBreak() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isListItem() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isRightToLeft() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void shift(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean usesBulletColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean usesBulletFont() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean usesBulletSize() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static class LineRule {
		public static Object FIXED;
		public static Object MULTIPLIER;
	}
	public static class LineSpacingType {
		public static Object FIXED;
		public static Object MULTIPLIER;
	}
}
