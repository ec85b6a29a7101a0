/*
 * Models a property block: a 32-bit presence mask followed by optional fields, each read and
 * written only when its mask bit is set. The byte constructor and read() decode the same layout,
 * and read also returns the byte count so callers can step to the next block. Setters store a
 * value and switch its presence bit on, never off, so a field once set keeps its bit. writeTo must
 * emit fields in the same order the readers consume them.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

public final class PropertyBlock
{
	/**
	 * Short flag word, present on the wire when any of mask bits 0x1, 0x2, 0x4 or 0x8 is set.
	 */
	private short flags;
	public PairArray tabs;

	public short indent;
	public short spacingBefore;
	public short spacingAfter;
	public ColorValue border;
	public short leftIndentChars;
	public short rightIndentChars;
	public short firstLine;
	public short tabStop;
	public short tabCount;
	public short lineSpacing;
	public short lineHeight;
	public short outlineLevel;
	public FlagSet shading;
	public short frameFlags;
	/**
	 * Presence mask, read first; the has... field tests and isSet check it.
	 */
	int bitFlags;

	public PropertyBlock()
	{
	}

	/**
	 * Decodes the same layout as read but reports no length, so use read when the caller must
	 * advance past the block.
	 */
	public PropertyBlock(byte[] array, int offset)
	{
		bitFlags = LittleEndian.readInt(array, offset);
		offset += 4;

		boolean a = isSet(0x0001);
		boolean b = isSet(0x0002);
		boolean c = isSet(0x0004);
		boolean d = isSet(0x0008);
		if (a || b || c || d)
		{
			flags = LittleEndian.readShort(array, offset);
			offset += 2;
		}

		if (hasIndent())
		{
			indent = LittleEndian.readShort(array, offset);
			offset += 2;
		}

		if (hasSpacingBefore())
		{
			spacingBefore = LittleEndian.readShort(array, offset);
			offset += 2;
		}
		if (hasSpacingAfter())
		{
			spacingAfter = LittleEndian.readShort(array, offset);
			offset += 2;
		}
		if (hasBorder())
		{
			byte[] borderBytes = new byte[4];
			System.arraycopy(array, offset, borderBytes, 0, 4);
			offset += 4;
			border = new ColorValue(borderBytes);
		}
		if (hasLeftIndentChars())
		{
			leftIndentChars = LittleEndian.readShort(array, offset);
			offset += 2;
		}
		if (hasRightIndentChars())
		{
			rightIndentChars = LittleEndian.readShort(array, offset);
			offset += 2;
		}
		if (hasFirstLine())
		{
			firstLine = LittleEndian.readShort(array, offset);
			offset += 2;
		}
		if (hasTabStop())
		{
			tabStop = LittleEndian.readShort(array, offset);
			offset += 2;
		}
		if (hasTabCount())
		{
			tabCount = LittleEndian.readShort(array, offset);
			offset += 2;
		}
		if (hasLineSpacing())
		{
			lineSpacing = LittleEndian.readShort(array, offset);
			offset += 2;
		}
		if (hasLineHeight())
		{
			lineHeight = LittleEndian.readShort(array, offset);
			offset += 2;
		}
		if (hasTabs())
		{
			short n = LittleEndian.readShort(array, offset);
			offset += 2;
			Pair[] pairs = new Pair[n];
			for (int i = 0; i != n; ++i)
			{
				short k1 = LittleEndian.readShort(array, offset);
				offset += 2;
				short k2 = LittleEndian.readShort(array, offset);
				offset += 2;

				pairs[i] = new Pair(k1, k2);
			}
			// PairArray copies the first n entries into its own array.
			tabs = new PairArray(n, pairs);
		}
		if (hasOutlineLevel())
		{
			outlineLevel = LittleEndian.readShort(array, offset);
			offset += 2;
		}
		// A single value stands for any of the three shading flags
		a = hasFlagP();
		b = hasFlagQ();
		c = hasFlagR();
		if (a || b || c)
		{
			shading = new FlagSet(LittleEndian.readShort(array, offset));
			offset += 2;
		}
		if (hasFrameFlags())
		{
			frameFlags = LittleEndian.readShort(array, offset);
		}
	}

	public final int read(byte[] array, int offset)
	{
		// The mask always costs 4 bytes and each present field adds its own size, so mask 0x0090
		// (indent and spacing before) gives 4 + 2 + 2 = 8.
		int total = 4;

		bitFlags = LittleEndian.readInt(array, offset);
		offset += 4;

		boolean a = isSet(0x0001);
		boolean b = isSet(0x0002);
		boolean c = isSet(0x0004);
		boolean d = isSet(0x0008);
		if (a || b || c || d)
		{
			flags = LittleEndian.readShort(array, offset);
			offset += 2;

			total += 2;
		}

		if (hasIndent())
		{
			indent = LittleEndian.readShort(array, offset);
			offset += 2;

			total += 2;
		}

		// Fields follow a fixed order that is not bit order: 0x10 comes before 0x40, which comes
		// before 0x20, and 0x4000 comes before 0x0100.
		if (hasSpacingBefore())
		{
			spacingBefore = LittleEndian.readShort(array, offset);
			offset += 2;
			total += 2;
		}
		if (hasSpacingAfter())
		{
			spacingAfter = LittleEndian.readShort(array, offset);
			offset += 2;
			total += 2;
		}
		if (hasBorder())
		{
			byte[] borderBytes = new byte[4];
			System.arraycopy(array, offset, borderBytes, 0, 4);
			offset += 4;
			// The border takes four raw bytes rather than a short.
			border = new ColorValue(borderBytes);
			total += 4;
		}
		if (hasLeftIndentChars())
		{
			leftIndentChars = LittleEndian.readShort(array, offset);
			offset += 2;
			total += 2;
		}
		if (hasRightIndentChars())
		{
			rightIndentChars = LittleEndian.readShort(array, offset);
			offset += 2;
			total += 2;
		}
		if (hasFirstLine())
		{
			firstLine = LittleEndian.readShort(array, offset);
			offset += 2;
			total += 2;
		}
		if (hasTabStop())
		{
			tabStop = LittleEndian.readShort(array, offset);
			offset += 2;
			total += 2;
		}
		if (hasTabCount())
		{
			tabCount = LittleEndian.readShort(array, offset);
			offset += 2;
			total += 2;
		}
		if (hasLineSpacing())
		{
			lineSpacing = LittleEndian.readShort(array, offset);
			offset += 2;
			total += 2;
		}
		if (hasLineHeight())
		{
			lineHeight = LittleEndian.readShort(array, offset);
			offset += 2;
			total += 2;
		}
		// Tabs are a count then that many pairs of shorts, so three tabs take 2 + 3 × 4 = 14
		// bytes.
		if (hasTabs())
		{
			short n = LittleEndian.readShort(array, offset);
			offset += 2;
			total += 2;

			Pair[] pairs = new Pair[n];
			for (int i = 0; i != n; ++i)
			{
				short k1 = LittleEndian.readShort(array, offset);
				offset += 2;
				total += 2;
				short k2 = LittleEndian.readShort(array, offset);
				offset += 2;
				total += 2;

				pairs[i] = new Pair(k1, k2);
			}
			tabs = new PairArray(n, pairs);
		}
		if (hasOutlineLevel())
		{
			outlineLevel = LittleEndian.readShort(array, offset);
			offset += 2;
			total += 2;
		}
		// A single value stands for any of the three shading flags
		a = hasFlagP();
		b = hasFlagQ();
		c = hasFlagR();
		if (a || b || c)
		{
			shading = new FlagSet(LittleEndian.readShort(array, offset));
			offset += 2;
			total += 2;
		}
		if (hasFrameFlags())
		{
			// Frame flags come last, so offset needs no further advance.
			frameFlags = LittleEndian.readShort(array, offset);
			total += 2;
		}

		return total;
	}

	/**
	 * Tests bits against the presence mask, not the short flag word.
	 */
	public final boolean isSet(int value)
	{
		return (bitFlags & value) != 0;
	}

	private void setBits(int mask, boolean include)
	{
		int flags = this.bitFlags;
		this.bitFlags = include ? (flags | mask) : (flags & ~mask);
	}

	/**
	 * Goes through setFlags, so changing any flag-word bit also sets mask bit 0x1 and makes the
	 * flag word present.
	 */
	private void setFlagsShort(int mask, boolean include)
	{
		short flags = this.flags;
		setFlags((short) (include ? (flags | mask) : (flags & ~mask)));
	}

	/**
	 * The hasFlagA to hasFlagD tests read the short flag word, unlike the field tests, which read
	 * the mask.
	 */
	public final boolean hasFlagA()
	{
		return (flags & 1) != 0;
	}

	public final boolean hasFlagB()
	{
		return (flags & 2) != 0;
	}

	public final boolean hasFlagC()
	{
		return (flags & 4) != 0;
	}

	public final boolean hasFlagD()
	{
		return (flags & 8) != 0;
	}

	public final boolean hasIndent()
	{
		return isSet(0x0080);
	}

	/**
	 * True when the flag word, the indent or the border is present.
	 */
	public final boolean hasAnyFlag()
	{
		return isSet(0x0001) || isSet(0x0002) || isSet(0x0004) || isSet(0x0008) || isSet(0x0080)
				|| isSet(0x0020);
	}

	public final boolean hasSpacingBefore()
	{
		return isSet(0x0010);
	}

	public final boolean hasBorder()
	{
		return isSet(0x0020);
	}

	public final boolean hasSpacingAfter()
	{
		return isSet(0x0040);
	}

	public final boolean hasLeftIndentChars()
	{
		return isSet(0x0800);
	}

	public final boolean hasOutlineLevel()
	{
		return isSet(0x10000);
	}

	public final boolean hasTabStop()
	{
		return isSet(0x4000);
	}

	public final boolean hasTabCount()
	{
		return isSet(0x0100);
	}

	public final boolean hasLineSpacing()
	{
		return isSet(0x0400);
	}

	public final boolean hasLineHeight()
	{
		return isSet(0x8000);
	}

	public final boolean hasFrameFlags()
	{
		return isSet(0x0200000);
	}

	public final boolean hasFlagP()
	{
		return isSet(0x00020000);
	}

	public final boolean hasFlagQ()
	{
		return isSet(0x00040000);
	}

	public final boolean hasFlagR()
	{
		return isSet(0x00080000);
	}

	public final boolean hasRightIndentChars()
	{
		return isSet(0x1000);
	}

	public final boolean hasFirstLine()
	{
		return isSet(0x2000);
	}

	public final boolean hasTabs()
	{
		return isSet(0x100000);
	}

	public final short getFlags()
	{
		return flags;
	}

	/**
	 * Also marks bit 0x1, so writeTo emits the flag word even when all its bits are zero.
	 */
	public final void setFlags(short flags)
	{
		this.flags = flags;
		setBits(0x0001, true);
	}

	public final short getIndent()
	{
		return indent;
	}

	public final void setIndent(short indent)
	{
		this.indent = indent;
		setBits(0x080, true);
	}

	public final short getSpacingBefore()
	{
		return spacingBefore;
	}

	/**
	 * On a fresh block, setSpacingBefore(5) leaves flags 0x2 and mask 0x13 (0x1 from setFlags,
	 * then 0x2 and 0x10), so writeTo emits 4 + 2 + 2 = 8 bytes.
	 */
	public final void setSpacingBefore(short value)
	{
		spacingBefore = value;
		setFlagsShort(0x2, true);
		setBits(0x2, true);
		setBits(0x0010, true);
	}

	public final short getSpacingAfter()
	{
		return spacingAfter;
	}

	/**
	 * Same pattern with bit 0x8: the flag word gets 0x8 and the mask gains 0x1, 0x8 and 0x40.
	 */
	public final void setSpacingAfter(short value)
	{
		spacingAfter = value;
		setFlagsShort(0x8, true);
		setBits(0x8, true);
		setBits(0x0040, true);
	}

	public final ColorValue getBorder()
	{
		return border;
	}

	/**
	 * Same pattern with bit 0x4 and mask bit 0x20; writeTo writes no border bytes while border is
	 * null, even though the bit is set.
	 */
	public final void setBorder(ColorValue border)
	{
		this.border = border;
		setFlagsShort(0x4, true);
		setBits(0x4, true);
		setBits(0x0020, true);
	}

	public final short getLeftIndentChars()
	{
		return leftIndentChars;
	}

	public final void setLeftIndentChars(short leftIndentChars)
	{
		this.leftIndentChars = leftIndentChars;
		setBits(0x0800, true);
	}

	public final short getRightIndentChars()
	{
		return rightIndentChars;
	}

	public final void setRightIndentChars(short value)
	{
		rightIndentChars = value;
		setBits(0x1000, true);
	}

	public final short getFirstLine()
	{
		return firstLine;
	}

	public final void setFirstLine(short firstLine)
	{
		this.firstLine = firstLine;
		setBits(0x2000, true);
	}

	public final short getTabStop()
	{
		return tabStop;
	}

	public final void setTabStop(short value)
	{
		tabStop = value;
		setBits(0x4000, true);
	}

	public final short getTabCount()
	{
		return tabCount;
	}

	public final void setTabCount(short tabCount)
	{
		this.tabCount = tabCount;
		setBits(0x0100, true);
	}

	public final short getLineSpacing()
	{
		return lineSpacing;
	}

	public final void setLineSpacing(short lineSpacing)
	{
		this.lineSpacing = lineSpacing;
		setBits(0x0400, true);
	}

	public final short getLineHeight()
	{
		return lineHeight;
	}

	public final void setLineHeight(short value)
	{
		lineHeight = value;
		setBits(0x8000, true);
	}

	public final PairArray getTabs()
	{
		return tabs;
	}

	/**
	 * The mask bit is set even for a null argument; writeTo then writes nothing for the tabs.
	 */
	public final void setTabs(PairArray tabs)
	{
		this.tabs = tabs;
		setBits(0x00100000, true);
	}

	public final short getOutlineLevel()
	{
		return outlineLevel;
	}

	public final void setOutlineLevel(short value)
	{
		outlineLevel = value;
		setBits(0x10000, true);
	}

	/**
	 * Only the first set bit among 0x1, 0x2 and 0x4 is recorded in the mask, tested in that order:
	 * shading 0x6 sets mask bit 0x40000 only. A set with none of the three bits leaves the mask
	 * unchanged, so writeTo omits it. A null argument throws.
	 */
	public final void setShading(FlagSet shading)
	{
		this.shading = shading;
		if (this.shading.hasBitOne())
		{
			setBits(0x00020000, true);
			this.shading.setBit(0x1, true);
		}
		else if (this.shading.hasBitTwo())
		{
			setBits(0x00040000, true);
			this.shading.setBit(0x2, true);
		}
		else if (this.shading.hasBitFour())
		{
			setBits(0x00080000, true);
			this.shading.setBit(0x4, true);
		}
	}

	/**
	 * These read the FlagSet directly, so shading must be non-null, which holds after setShading
	 * or after reading any of the three shading mask bits.
	 */
	public final boolean hasShadingFlagA()
	{
		return shading.hasBitOne();
	}

	public final boolean hasShadingFlagB()
	{
		return shading.hasBitTwo();
	}

	public final boolean hasShadingFlagC()
	{
		return shading.hasBitFour();
	}

	public final short getFrameFlags()
	{
		return frameFlags;
	}

	public final void setFrameFlags(short value)
	{
		frameFlags = value;
		setBits(0x00200000, true);
	}

	/**
	 * Writes fields in the same order as read; for the default instance, with mask 0, only the 4
	 * mask bytes go out.
	 */
	public final void writeTo(OutputStream outputStream) throws IOException
	{
		LittleEndian.writeInt(bitFlags, outputStream); // 4

		boolean a = isSet(0x0001);
		boolean b = isSet(0x0002);
		boolean c = isSet(0x0004);
		boolean d = isSet(0x0008);
		if (a || b || c || d)
		{
			LittleEndian.writeShort(flags, outputStream); // 4 + 2
		}

		if (hasIndent())
		{
			LittleEndian.writeShort(indent, outputStream); // + 2
		}

		if (hasSpacingBefore())
		{
			LittleEndian.writeShort(spacingBefore, outputStream); // + 2
		}
		if (hasSpacingAfter())
		{
			LittleEndian.writeShort(spacingAfter, outputStream); // + 2
		}

		// Border, tabs and shading are skipped when null even if their mask bit is set, so the
		// output is then shorter than the mask implies.
		if (hasBorder() && border != null)
		{
			border.writeTo(outputStream); // +4
		}

		if (hasLeftIndentChars())
		{
			LittleEndian.writeShort(leftIndentChars, outputStream); // + 2
		}
		if (hasRightIndentChars())
		{
			LittleEndian.writeShort(rightIndentChars, outputStream); // + 2
		}
		if (hasFirstLine())
		{
			LittleEndian.writeShort(firstLine, outputStream); // + 2
		}
		if (hasTabStop())
		{
			LittleEndian.writeShort(tabStop, outputStream); // + 2
		}
		if (hasTabCount())
		{
			LittleEndian.writeShort(tabCount, outputStream); // + 2
		}
		if (hasLineSpacing())
		{
			LittleEndian.writeShort(lineSpacing, outputStream); // + 2
		}
		if (hasLineHeight())
		{
			LittleEndian.writeShort(lineHeight, outputStream); // + 2
		}
		if (hasTabs() && tabs != null)
		{
			tabs.writeTo(outputStream);
		}
		if (hasOutlineLevel())
		{
			LittleEndian.writeShort(outlineLevel, outputStream); // + 2
		}
		// A single value stands for any of the three shading flags
		a = hasFlagP();
		b = hasFlagQ();
		c = hasFlagR();
		if (a || b || c)
		{
			if (shading != null)
			{
				// Only the raw short from the FlagSet is written; its bits are not checked against
				// the three mask bits.
				LittleEndian.writeShort(shading.flags, outputStream); // + 2
			}
		}
		if (hasFrameFlags())
		{
			LittleEndian.writeShort(frameFlags, outputStream); // + 2
		}
	}
}
