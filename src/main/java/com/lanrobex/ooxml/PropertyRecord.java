/*
 * Parses and writes a flag-driven property record and also serves it as a character format. A
 * 32-bit flags word comes first. A 16-bit extended-flags word follows when any of bits 0, 1, 2, 4,
 * 5, 7 or 9, or any of bits 10 to 13, is set. After that comes each optional field whose bit is
 * set, in a fixed order that is not bit order. parse reads every field, fills the values the
 * character-format getters return, and returns the bytes consumed. write emits the flags, the
 * extended word and the fields through the outline level. The setters store a value and set its
 * bit so that write includes it.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

public final class PropertyRecord extends CharFormat {

	/**
	 * Bits 10 to 13: in flags any of them forces the extended-flags word, and in extFlags they
	 * hold the level that getLevel returns.
	 */
	private static final int LEVEL_MASK = 0x3c00;
	private static final int FLAG_LEVEL = 1;
	private static final int FLAG_LEVEL_TEXT = 2;
	private static final int FLAG_FIRST_LINE_INDENT = 4;
	private static final int FLAG_HANGING_INDENT = 16;
	private static final int FLAG_LINE_SPACING = 32;
	private static final int FLAG_JUSTIFICATION = 128;
	private static final int FLAG_HANGING_PUNCTUATION = 512;
	/**
	 * Fields are read in this order: spacing before, spacing after, first line, hanging, tab stop,
	 * color, outline level, then bits 20, 24, 25 and 26. This is not bit order, and parse, the
	 * constructor and write must all keep it.
	 */
	private static final int MASK_SPACING_BEFORE = 65536;
	private static final int MASK_SPACING_AFTER = 2097152;
	private static final int MASK_FIRST_LINE = 4194304;
	private static final int MASK_HANGING = 8388608;
	private static final int MASK_TAB_STOP = 131072;
	private static final int MASK_COLOR = 262144;
	private static final int MASK_OUTLINE_LEVEL = 524288;
	private static final int MASK_PP10 = 1 << 20;
	private static final int MASK_NEW_EAST_ASIAN = 1 << 24;
	private static final int MASK_COMPLEX = 1 << 25;
	private static final int MASK_PP11 = 1 << 26;

	int flags;
	private short extFlags;
	public short spacingBefore;
	public short spacingAfter;
	public short firstLine;
	public short hanging;
	public short tabStop;
	public ColorValue color;
	public short outlineLevel;
	private short bulletIndex;
	private short newEastAsianFont;
	private short complexFont;

	public PropertyRecord() {
	}

	public final boolean hasOutlineLevel() {
		return (flags & MASK_OUTLINE_LEVEL) != 0;
	}

	public final boolean hasColor() {
		return (flags & MASK_COLOR) != 0;
	}

	public final boolean hasSpacingBefore() {
		return (flags & MASK_SPACING_BEFORE) != 0;
	}

	public final boolean hasSpacingAfter() {
		return (flags & MASK_SPACING_AFTER) != 0;
	}

	public final boolean hasFirstLine() {
		return (flags & MASK_FIRST_LINE) != 0;
	}

	public final boolean hasHanging() {
		return (flags & MASK_HANGING) != 0;
	}

	/**
	 * Reads the same layout as parse through the outline level, but reads nothing after it, leaves
	 * colorRecord and the inherited size unset, and returns no length.
	 */
	public PropertyRecord(byte[] bytes, int offset) {
		flags = LittleEndian.readInt32(bytes, offset);
		offset += 4;

		boolean hasLevel = hasFlag(FLAG_LEVEL);
		boolean hasLevelText = hasFlag(FLAG_LEVEL_TEXT);
		boolean hasFirstLineIndent = hasFlag(FLAG_FIRST_LINE_INDENT);
		boolean hasHangingIndent = hasFlag(FLAG_HANGING_INDENT);
		boolean hasLineSpacing = hasFlag(FLAG_LINE_SPACING);
		boolean hasJustification = hasFlag(FLAG_JUSTIFICATION);
		boolean hasHangingPunctuation = hasFlag(FLAG_HANGING_PUNCTUATION);
		// True when any of bits 10 to 13 is set; for example, flags 0x0400 gives 1 after the
		// shift.
		boolean hasExtFlags = ((flags & LEVEL_MASK) >> 10) != 0;

		// the extended flags word is only present when one of these flags is set
		if (hasLevel || hasLevelText || hasFirstLineIndent || hasHangingIndent
				|| hasLineSpacing || hasJustification
				|| hasHangingPunctuation || hasExtFlags) {
			extFlags = LittleEndian.readInt16(bytes, offset);
			offset += 2;
		}

		if (hasFlag(MASK_SPACING_BEFORE)) {
			spacingBefore = LittleEndian.readInt16(bytes, offset);
			offset += 2;
		}

		if (hasFlag(MASK_SPACING_AFTER)) {
			spacingAfter = LittleEndian.readInt16(bytes, offset);
			offset += 2;
		}

		if (hasFlag(MASK_FIRST_LINE)) {
			firstLine = LittleEndian.readInt16(bytes, offset);
			offset += 2;
		}

		if (hasFlag(MASK_HANGING)) {
			hanging = LittleEndian.readInt16(bytes, offset);
			offset += 2;
		}

		if (hasFlag(MASK_TAB_STOP)) {
			tabStop = LittleEndian.readInt16(bytes, offset);
			offset += 2;
		}

		if (hasFlag(MASK_COLOR)) {
			byte[] colorTemp = new byte[4];
			// Four raw bytes are handed to ColorValue without being interpreted here.
			System.arraycopy(bytes, offset, colorTemp, 0, 4);
			offset += 4;
			color = new ColorValue(colorTemp);
		}

		if (hasFlag(MASK_OUTLINE_LEVEL)) {
			// Last field the constructor reads, so offset is not advanced after it.
			outlineLevel = LittleEndian.readInt16(bytes, offset);
		}
	}

	@Override
	public final int parse(byte[] bytes, int offset) {
		// Size example: bits 16 and 18 set with none of bits 0 to 13 give 4 for the flags + 2 for
		// spacing before + 4 for the color = 10.
		flags = LittleEndian.readInt32(bytes, offset);
		int size = 4;
		offset += 4;

		boolean hasLevel = hasFlag(FLAG_LEVEL);
		boolean hasLevelText = hasFlag(FLAG_LEVEL_TEXT);
		boolean hasFirstLineIndent = hasFlag(FLAG_FIRST_LINE_INDENT);
		boolean hasHangingIndent = hasFlag(FLAG_HANGING_INDENT);
		boolean hasLineSpacing = hasFlag(FLAG_LINE_SPACING);
		boolean hasJustification = hasFlag(FLAG_JUSTIFICATION);
		boolean hasHangingPunctuation = hasFlag(FLAG_HANGING_PUNCTUATION);
		boolean hasExtFlags = ((flags & LEVEL_MASK) >> 10) != 0;

		if (hasLevel || hasLevelText || hasFirstLineIndent || hasHangingIndent
				|| hasLineSpacing || hasJustification
				|| hasHangingPunctuation || hasExtFlags) {
			extFlags = LittleEndian.readInt16(bytes, offset);
			offset += 2;
			size += 2;
		}

		if (hasFlag(MASK_SPACING_BEFORE)) {
			spacingBefore = LittleEndian.readInt16(bytes, offset);
			offset += 2;
			size += 2;
		}

		if (hasFlag(MASK_SPACING_AFTER)) {
			spacingAfter = LittleEndian.readInt16(bytes, offset);
			offset += 2;
			size += 2;
		}

		if (hasFlag(MASK_FIRST_LINE)) {
			firstLine = LittleEndian.readInt16(bytes, offset);
			offset += 2;
			size += 2;
		}

		if (hasFlag(MASK_HANGING)) {
			hanging = LittleEndian.readInt16(bytes, offset);
			offset += 2;
			size += 2;
		}

		if (hasFlag(MASK_TAB_STOP)) {
			tabStop = LittleEndian.readInt16(bytes, offset);
			offset += 2;
			size += 2;
		}

		if (hasFlag(MASK_COLOR)) {
			byte[] colorTemp = new byte[4];
			System.arraycopy(bytes, offset, colorTemp, 0, 4);
			offset += 4;
			size += 4;
			color = new ColorValue(colorTemp);
			// Also copies the color value into the inherited colorRecord's rgb field, which the
			// constructor does not do.
			colorRecord = new ColorIndexStruct();
			colorRecord.rgb = color.getValue();
		}

		if (hasFlag(MASK_OUTLINE_LEVEL)) {
			outlineLevel = LittleEndian.readInt16(bytes, offset);
			offset += 2;
			size += 2;
		}

		// The font size is the field read as tabStop.
		this.size = tabStop;
		if (hasFlag(MASK_PP10)) {
			// Keeps only the low four bits of the 32-bit word; for example, 0x23 gives 3.
			bulletIndex = (short) (LittleEndian.readInt32(bytes, offset) & 0xF);
			offset += 4;
			size += 4;
		}
		if (hasFlag(MASK_NEW_EAST_ASIAN)) {
			newEastAsianFont = LittleEndian.readInt16(bytes, offset);
			offset += 2;
			size += 2;
		}
		if (hasFlag(MASK_COMPLEX)) {
			complexFont = LittleEndian.readInt16(bytes, offset);
			offset += 2;
			size += 2;
		}
		if (hasFlag(MASK_PP11)) {
			// Counts four bytes for bit 26 without reading them, so a caller that advances by the
			// returned size skips that data.
			size += 4;
		}

		return size;
	}

	@Override
	public final boolean hasFlag(int mask) {
		return (flags & mask) != 0;
	}

	public final void setFlag(int mask, boolean value) {
		// With a multi-bit mask, every bit in it is set or cleared together.
		flags = value ? (flags | mask) : (flags & ~mask);
	}

	public final void resetExtFlags(short value) {
		extFlags = value;
		// Sets all of bits 10 to 13 in flags, so hasLevel turns true and write emits the new
		// extFlags.
		setFlag(LEVEL_MASK, true);
	}

	public final boolean hasExtFlag(int mask) {
		return (extFlags & mask) != 0;
	}

	public final boolean hasLevel() {
		// Tests the level bits in flags, whereas getLevel reads them from extFlags.
		return ((flags & LEVEL_MASK) >> 10) != 0;
	}

	public final short getLevel() {
		// Bits 10 to 13 of extFlags as a number from 0 to 15; for example, 0x0800 gives 2.
		return (short) ((extFlags & LEVEL_MASK) >> 10);
	}

	public final short getSpacingBefore() {
		return spacingBefore;
	}

	public final void setSpacingBefore(short value) {
		spacingBefore = value;
		setFlag(MASK_SPACING_BEFORE, true);
	}

	public final short getSpacingAfter() {
		return spacingAfter;
	}

	public final void setSpacingAfter(short value) {
		spacingAfter = value;
		setFlag(MASK_SPACING_AFTER, true);
	}

	public final short getFirstLine() {
		return firstLine;
	}

	public final void setFirstLine(short value) {
		firstLine = value;
		setFlag(MASK_FIRST_LINE, true);
	}

	public final short getHanging() {
		return hanging;
	}

	public final void setHanging(short value) {
		hanging = value;
		setFlag(MASK_HANGING, true);
	}

	public final void setTabStop(short value) {
		tabStop = value;
		// Only a positive value sets the bit, and nothing here clears it, so zero or a negative
		// value leaves the previous flag state.
		if (tabStop > 0) {
			setFlag(MASK_TAB_STOP, true);
		}
	}

	public final ColorValue getColor() {
		return color;
	}

	public final void setColor(ColorValue value) {
		color = value;
		setFlag(MASK_COLOR, true);
	}

	public final short getOutlineLevel() {
		return outlineLevel;
	}

	public final void setOutlineLevel(short value) {
		outlineLevel = value;
		setFlag(MASK_OUTLINE_LEVEL, true);
	}

	/**
	 * Uses the same extended-word condition and field order as parse. The color is written only
	 * when its bit is set and color is not null.
	 */
	public final void write(OutputStream out) throws IOException {
		LittleEndian.writeInt32(flags, out);

		boolean hasLevel = hasFlag(FLAG_LEVEL);
		boolean hasLevelText = hasFlag(FLAG_LEVEL_TEXT);
		boolean hasFirstLineIndent = hasFlag(FLAG_FIRST_LINE_INDENT);
		boolean hasHangingIndent = hasFlag(FLAG_HANGING_INDENT);
		boolean hasLineSpacing = hasFlag(FLAG_LINE_SPACING);
		boolean hasJustification = hasFlag(FLAG_JUSTIFICATION);
		boolean hasHangingPunctuation = hasFlag(FLAG_HANGING_PUNCTUATION);
		boolean hasExtFlags = ((flags & LEVEL_MASK) >> 10) != 0;

		if (hasLevel || hasLevelText || hasFirstLineIndent || hasHangingIndent
				|| hasLineSpacing || hasJustification
				|| hasHangingPunctuation || hasExtFlags) {
			LittleEndian.writeInt16(extFlags, out);
		}

		if (hasFlag(MASK_SPACING_BEFORE))
			LittleEndian.writeInt16(spacingBefore, out);

		if (hasFlag(MASK_SPACING_AFTER))
			LittleEndian.writeInt16(spacingAfter, out);

		if (hasFlag(MASK_FIRST_LINE))
			LittleEndian.writeInt16(firstLine, out);

		if (hasFlag(MASK_HANGING))
			LittleEndian.writeInt16(hanging, out);

		if (hasFlag(MASK_TAB_STOP))
			LittleEndian.writeInt16(tabStop, out);

		if (hasFlag(MASK_COLOR) && (color != null))
			color.write(out);

		if (hasFlag(MASK_OUTLINE_LEVEL))
			LittleEndian.writeInt16(outlineLevel, out);
	}


	// As a character format (TextCFException): spacingBefore is the font, spacingAfter the old
	// east asian font, hanging the symbol font, tabStop the size, outlineLevel the baseline offset,
	// extFlags the style flags.

	@Override
	public final boolean getFlag(int mask) {
		// Style masks are tested against extFlags, not against flags.
		return hasExtFlag(mask);
	}

	@Override
	public final boolean hasLatinFont() {
		return hasFlag(MASK_SPACING_BEFORE);
	}

	@Override
	public final short getLatinFont() {
		return spacingBefore;
	}

	@Override
	public final boolean hasEastAsianFont() {
		return hasFlag(MASK_SPACING_AFTER) || hasFlag(MASK_NEW_EAST_ASIAN);
	}

	@Override
	public final short getEastAsianFont() {
		// The bit-24 font wins over the spacing-after value when both bits are set.
		return hasFlag(MASK_NEW_EAST_ASIAN) ? newEastAsianFont : spacingAfter;
	}

	@Override
	public final boolean hasComplexFont() {
		return hasFlag(MASK_COMPLEX);
	}

	@Override
	public final short getComplexFont() {
		return complexFont;
	}

	@Override
	public final boolean hasSymbolFont() {
		return hasFlag(MASK_HANGING);
	}

	@Override
	public final short getSymbolFont() {
		return hanging;
	}

	@Override
	public final boolean hasAccentColor() {
		return hasFlag(MASK_COLOR);
	}

	@Override
	public final ColorValue getAccentColor() {
		return color;
	}

	@Override
	public final boolean hasBaseline() {
		return hasFlag(MASK_OUTLINE_LEVEL);
	}

	@Override
	public final short getBaseline() {
		return outlineLevel;
	}

	@Override
	public final boolean hasBulletIndex() {
		// The bullet index is filled only by parse from the bit-20 word, so after the constructor
		// it stays 0.
		return hasFlag(MASK_PP10);
	}

	@Override
	public final short getBulletIndex() {
		return bulletIndex;
	}

}
