/*
 * Holds one list definition: a count, a flags value, nine width slots, two style bytes and up to
 * nine DocListLevel entries. It is built either from element properties, with a SparseIntArray
 * that remaps property values, or from a stream. The FONT_CODES flag in styleA decides whether the
 * definition has one level or nine, and the constructors, countFonts and writeFonts all key on it.
 * writeHeader and writeFonts are separate calls, so a stream holds every header before any levels;
 * ListTables reads them back in that order.
 */
package com.lanrobex.ooxml;

import android.util.SparseIntArray;

import java.io.IOException;
import java.util.Arrays;

import junit.framework.Assert;

public final class DocListDefinition {
	/**
	 * The property constructor sets fontCount and flags to the same value. ListTables keys
	 * fontDescriptors on fontCount.
	 */
	private int fontCount;
	private int flags;
	/**
	 * Nine shorts, always written in full. The property constructor sets 4095 only for the levels
	 * it visits, so in single mode slots 1 to 8 stay 0.
	 */
	private short[] widths;
	private static BitMask FONT_CODES = BitMaskFactory.of(0x1);

	private byte styleA;
	private byte styleB;
	/**
	 * The stream constructor leaves these slots null until ListTables fills them through setFont.
	 */
	DocListLevel[] fonts;

	public DocListDefinition(int count, ElementProperties props, SparseIntArray lists, TableStyle2 styles) {
		this.fontCount = count;
		this.flags = count;
		
		this.widths = new short[9];
		
		this.styleA = 0;
		this.styleB = 0;
		this.fonts = new DocListLevel[9];
		
		// Property 801 with value 0 turns on the FONT_CODES flag. countFonts then returns 1, so
		// the loop below fills only index 0.
		IntProperty single = (IntProperty) props.get(801);
		
		if (single != null && single.getValue() == 0) {
			this.styleA = FONT_CODES.set(this.styleA, true);
		}
		
		for (int i = 0; i < this.countFonts(); i++) {
			this.widths[i] = 4095;

			ElementWrapper fontEntry = (ElementWrapper) props.get(FontIndexTable.LEVEL_KEYS[i]);
			
			if (fontEntry == null) {
				this.fonts[i] = new DocListLevel(i, new LevelProps(), lists, styles);
				continue;
			}

			// A level's width comes from its property 904, remapped through lists. The assert
			// requires the key to be present, because 4095 is the default that get returns for a
			// missing key.
			IntProperty fontWidth = (IntProperty) fontEntry.getProperties().get(904);
			
			if (fontWidth != null) {
				int width = lists.get(fontWidth.getValue(), 4095);
				Assert.assertTrue(width != 4095);
				this.widths[i] = (short) width;
			}
			
			this.fonts[i] = new DocListLevel(i, fontEntry.getProperties(), lists, styles);
		}
	}

	/**
	 * Reads in writeHeader's order: two ints, nine shorts, then two bytes. The level array is
	 * sized 1 or 9 from the flag but left empty.
	 */
	public DocListDefinition(CachedStreamReader reader) throws IOException {
		this.fontCount = reader.readInt();
		this.flags = reader.readInt();
		this.widths = new short[9];
		
		for (int i = 0; i < 9; i++) {
			this.widths[i] = reader.readShort();
		}
		
		this.styleA = reader.readByte();
		this.styleB = reader.readByte();
		
		if (FONT_CODES.get((int) this.styleA) > 0) {
			this.fonts = new DocListLevel[1];
		}
		else {
			this.fonts = new DocListLevel[9];
		}
	}

	@Override
	public final boolean equals(Object o) {
		if (o == null)
			return false;

		DocListDefinition other = (DocListDefinition) o;

		// fonts is compared element by element through DocListLevel.equals.
		return other.fontCount == this.fontCount && other.flags == this.flags && Arrays.equals(other.fonts, this.fonts) && Arrays.equals(other.widths, this.widths) && other.styleB == this.styleB && other.styleA == this.styleA;
	}

	public final DocListLevel[] getFonts() {
		return this.fonts;
	}

	public final int getWidth(int index) {
		return this.widths[index];
	}
	
	public final int getCount() {
		return this.fontCount;
	}
	
	public final boolean isSingle() {
		return FONT_CODES.get((int) this.styleA) > 0;
	}
	
	public final int countFonts() {
		return FONT_CODES.get((int) this.styleA) > 0 ? 1 : 9;
	}
	
	/**
	 * style must be below the array length, which is 1 in single mode.
	 */
	public final void setFont(int style, DocListLevel info) {
		this.fonts[style] = info;
	}
	
	public final int writeHeader(StreamWriter writer) throws IOException {
		writer.writeInt(this.fontCount);
		writer.writeInt(this.flags);

		for (int i = 0; i < 9; i++) {
			writer.writeShort(this.widths[i]);
		}

		writer.writeByte(this.styleA);
		writer.writeByte(this.styleB);
		// 4 + 4 + 9 × 2 + 1 + 1 = 28 bytes.
		return 28;
	}

	public final void writeFonts(StreamWriter writer) throws IOException {
		// Every slot below countFonts must be set, or this call fails on a null entry.
		for (int i = 0; i < this.countFonts(); i++) {
			this.fonts[i].writeFontInfo(writer);
		}
	}
}
