package com.lanrobex.ooxml;

/**
 * The paragraph formatting of a binary presentation's text (TextPFException, MS-PPT 2.9.18) as a
 * PropertyBlock reads it: each has-method says whether its mask bit is set, each getter gives the
 * value read (bullet flags, character, font, size and colour, alignment, spacings in points (below
 * 0) or percent, margins in master units, tabs, font alignment, line breaking and direction).
 */
public class ParagraphFormatRecord {
	private final PropertyBlock block;
	private final short level;

	public ParagraphFormatRecord(PropertyBlock block) {
		this(block, (short) 0);
	}

	/** The formatting of a run of paragraphs at an indent level. */
	public ParagraphFormatRecord(PropertyBlock block, short level) {
		this.block = block;
		this.level = level;
	}

	public boolean hasAlignment() {
		return block.hasLeftIndentChars();
	}

	public int getAlignment() {
		return block.getLeftIndentChars();
	}

	/** Whether the paragraph has a bullet (fHasBullet of the bullet flags). */
	public boolean hasBullet() {
		return (block.getFlags() & 0x1) != 0;
	}

	public boolean hasBulletFlags() {
		return block.isSet(0x1);
	}

	public boolean hasBulletChar() {
		return block.hasIndent();
	}

	public short getBulletChar() {
		return block.getIndent();
	}

	public boolean hasBulletColor() {
		return block.hasBorder();
	}

	/** Whether the bullet has a colour of its own (fBulletHasColor). */
	public boolean usesBulletColor() {
		return (block.getFlags() & 0x4) != 0;
	}

	public ColorIndexStruct getBulletColor() {
		ColorIndexStruct color = new ColorIndexStruct();
		if (block.getBorder() != null) {
			color.rgb = block.getBorder().getValue();
		}
		return color;
	}

	public boolean hasBulletFont() {
		return block.hasSpacingBefore();
	}

	/** Whether the bullet has a font of its own (fBulletHasFont). */
	public boolean usesBulletFont() {
		return (block.getFlags() & 0x2) != 0;
	}

	public short getBulletFont() {
		return block.getSpacingBefore();
	}

	public boolean hasBulletSize() {
		return block.hasSpacingAfter();
	}

	/** Whether the bullet has a size of its own (fBulletHasSize). */
	public boolean usesBulletSize() {
		return (block.getFlags() & 0x8) != 0;
	}

	public short getBulletSize() {
		return block.getSpacingAfter();
	}

	public boolean hasDefaultTabSize() {
		return block.hasLineHeight();
	}

	public short getDefaultTabSize() {
		return block.getLineHeight();
	}

	public boolean hasEastAsianLineBreak() {
		return block.hasFlagP();
	}

	/** fCharWrap of the wrap flags. */
	public int getEastAsianLineBreak() {
		return block.shading == null ? 0 : block.shading.hasBitOne() ? 1 : 0;
	}

	public boolean hasFontAlignment() {
		return block.hasOutlineLevel();
	}

	public int getFontAlignment() {
		return block.getOutlineLevel();
	}

	public boolean hasHangingPunctuation() {
		return block.hasFlagR();
	}

	/** fOverflow of the wrap flags. */
	public boolean isHangingPunctuation() {
		return block.shading != null && block.shading.hasBitFour();
	}

	public boolean hasIndent() {
		return block.hasLineSpacing();
	}

	public short getIndent() {
		return block.getLineSpacing();
	}

	/** The indent level of the paragraphs the formatting is of (0 for a master style level's). */
	public short getIndentLevel() {
		return level;
	}

	public boolean hasLatinLineBreak() {
		return block.hasFlagQ();
	}

	/** fWordWrap of the wrap flags. */
	public boolean isLatinLineBreak() {
		return block.shading != null && block.shading.hasBitTwo();
	}

	public boolean hasLeftMargin() {
		return block.hasTabCount();
	}

	public short getLeftMargin() {
		return block.getTabCount();
	}

	public boolean hasLineSpacing() {
		return block.hasRightIndentChars();
	}

	public short getLineSpacing() {
		return block.getRightIndentChars();
	}

	public boolean hasRightToLeft() {
		return block.hasFrameFlags();
	}

	public boolean isRightToLeft() {
		return block.getFrameFlags() != 0;
	}

	public boolean hasSpaceAfter() {
		return block.hasTabStop();
	}

	public short getSpaceAfter() {
		return block.getTabStop();
	}

	public boolean hasSpaceBefore() {
		return block.hasFirstLine();
	}

	public short getSpaceBefore() {
		return block.getFirstLine();
	}

	public boolean hasTabStops() {
		return block.hasTabs() && block.tabs != null;
	}

	public TabStopRecord getTabStops() {
		return new TabStopRecord(block.tabs);
	}
}
