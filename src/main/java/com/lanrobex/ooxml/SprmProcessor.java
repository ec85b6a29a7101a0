/*
 * Decodes property modifier codes (sprms) from binary streams into paragraph, table, cell and
 * section property maps. Each 16-bit sprm has three parts: its top three bits are an operand size
 * code, which readOperand uses; bits 10 to 12 are a group; and its low nine bits are an operation.
 * parseStream decodes group 1 into a ChunkOutput and only flags group 5. applyPropertiesWithData
 * sends group 5 through applySprm into a StateStack, or into a PropertyState when no stack is
 * given. Group 1 codes 70 (0x46) and 107 (0x6B) point into a separate data stream, whose blocks
 * are parsed recursively, with a set of active offsets stopping cycles.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.FileInformationBlock2.FibVersion;
import com.lanrobex.ooxml.StreamWriter.SeekOrigin;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import junit.framework.Assert;

/**
 * Writes no instance fields of its own. It depends on documentContext, held by the base class, for
 * the header version and for style and list id lookups. Each public entry point creates its own
 * set of active offsets.
 */
public final class SprmProcessor extends SprmReaderBase {

	/**
	 * Maps the three low bits of a list level's flags to a number format.
	 */
	static int[] numberFormatTable = { 1, 2, 3, 4, 5, 1, 6 };

	

	/**
	 * Passes the context to the base class, which exposes it as documentContext to the handlers
	 * below.
	 */
	public SprmProcessor(CharMap context) {
		super(context);

	}

	/**
	 * Reads one signed byte and stores it under key 208. Since the byte is signed, raw values from
	 * 128 upward arrive negative and pass through unchanged, while 5 to 127 become 3.
	 */
	private static void applyTextAlignment(DataReader reader,
			DefaultParaProps propertySet) throws IOException {
		final byte val = reader.readByte();

		// values of 5 and above fall back to 3
		propertySet.put(208, IntValue2.of((val >= 5) ? 3 : val));
	}


	/**
	 * Gets the state stack's style table or, when there is no state stack, gets or creates
	 * the section properties of the property state.
	 */
	private static TableProperties5 getCharProps(StateStack stateStack , PropertyState state) {
		// With a stack, every caller writes into the shared styleTable. Without one, the section
		// object is created on first use and stored back on the state, so later sprms for that
		// state accumulate in the same object.
		if (stateStack == null) {
			TableProperties5 op = state.getProperties()
					.getSection();
			if (op == null) {
				op = new TableProperties5();
				state.getProperties().setSection(op);
			}
			return op;
		} else {
			return stateStack.styleTable;
		}
	}

	/**
	 * Gets the state stack's table properties or, when there is no state stack, gets or creates
	 * the table properties of the property state.
	 */
	private static TableRowProperties getParaProps(StateStack stateStack , PropertyState state) {
		// Same create-and-store pattern as getCharProps, but for the table slot of the state's
		// properties, or for the stack's stateTable.
		if (stateStack == null) {
			TableRowProperties op = state.getProperties()
					.getTable();
			if (op == null) {
				op = new TableRowProperties();
				state.getProperties().setTable(op);
			}
			return op;
		} else {
			return stateStack.stateTable;
		}
	}
	
	/**
	 * The operand holds a start index, a limit index, side flags and a 32-bit border, all read
	 * before the range check so the reader always advances the same amount. Bit 0x01 sets key 508,
	 * 0x02 sets 510, 0x04 sets 509 and 0x08 sets 511 on each entry in [iStart, iLim), and a
	 * default border changes nothing. Example: flags 0x05 on range 1 to 3 set keys 508 and 509 on
	 * entries 1 and 2.
	 */
	private static void applyBorders(DataReader reader, StateStack stateStack) throws IOException
	{
		final int iStart = reader.readUnsignedShort();
		final int iLim = reader.readUnsignedShort();
		final int grfbrc = reader.readUnsignedShort(); // Flags
		BorderValue brcPgn = toBorder(reader.readInt()); // Border type
		if (stateStack.isValidRange(iStart, iLim) &&
				!brcPgn.isDefault()) {
			for (int i = iStart; i < iLim; ++i) {
				final CellProperties Tdop = stateStack.getEntry(i);
				if ((grfbrc & 0x01) != 0) {
					Tdop.put(508, brcPgn);
				}
				if ((grfbrc & 0x02) != 0) {
					Tdop.put(510, brcPgn);
				}
				if ((grfbrc & 0x04) != 0) {
					Tdop.put(509, brcPgn);
				}
				if ((grfbrc & 0x08) != 0) {
					Tdop.put(511, brcPgn);
				}
			}
		}
		return;
	}

	/**
	 * The operand is one 32-bit color per entry starting at entry 0, so size 12 covers entries 0
	 * to 2. A color only replaces the color of an existing border under key, keeping its width and
	 * spacing. Entries with no border there still consume their four bytes. If the range check
	 * fails nothing is read, and the caller's repositioning skips the operand.
	 */
	private static void applyColorProperty(DataReader reader,
			StateStack stateStack , int size, int key) throws IOException {
		Assert.assertNotNull(stateStack);
		Assert.assertEquals(0, size % 4);
		// four bytes per entry
		size = size / 4;
		if (stateStack.isValidRange(0, size)) {
			for (int i = 0; i < size; ++i) {
				CellProperties cell = stateStack.getEntry(i);
				BorderValue border = (BorderValue) cell.getValue(key);
				Color5 color = toColor(reader.readInt());
				if (border != null){
					cell.put(key, BorderValue.create(border.getWidth(), border.getSpacing(), color));
				}
			}
		}
	}


	/**
	 * The operand is a 16-bit style index followed by a run of sprms, each applied to the property
	 * state with no stack. len counts the unread bytes. After each sprm the reader moves to its
	 * operand end, and len shrinks by everything consumed since lastPosition, including the sprm
	 * code and any length prefix. Example: operand length 10 leaves 8 after the style index; a
	 * sprm with a 2-byte code and a 4-byte operand takes 6, leaving 2.
	 */
	private void applyFkpEntries(DataReader reader,
			PropertyState propertySet, int len) throws IOException {
		propertySet.styleIndex = reader.readShort();
		len = len - 2;
		long lastPosition = reader.position();
		while (len > 0) {
			short sprm = reader.readShort();
			int operandLength = readOperand(reader, (byte) ((sprm & 0xE000) >> 13), sprm);
			// Every nested sprm must be in group 5; anything else fails the junit assertion.
			Assert.assertEquals(5, (byte) ((sprm & 0x1C00) >> 10));

			long pos = reader.position();
			applySprm(reader, operandLength, sprm, null, propertySet);

			reader.transferTo(SeekOrigin.begin, operandLength + pos);
			len = (int) (len - (operandLength + pos - lastPosition));
			lastPosition = operandLength + pos;
		}
	}

	/**
	 * Applies a flag property.
	 */
	private static void applyFlagProperty(DataReader reader, StateStack stateStack ) throws IOException {
		// The value byte is read only for a valid range, so on an invalid range it is left for the
		// caller's repositioning to skip. A nonzero byte stores true under key 502 for each entry
		// in the range.
		Assert.assertNotNull(stateStack);
		int iStart = reader.readUnsignedShort();
		int iLim = reader.readUnsignedShort();
		if (stateStack.isValidRange(iStart, iLim)) {
			BooleanValue2 val = BooleanValue2.valueOf(reader.readByte() != 0);
			for (int itcT = iStart; itcT < iLim; ++itcT) {
				CellProperties cell = stateStack.getEntry(itcT);
				cell.put(502, val);
			}
		}
	}


	private static void applyUnderlineStyle(DataReader reader, StateStack stateStack ) throws IOException {
		final int iStart = reader.readUnsignedShort();
		final int iLim = reader.readUnsignedShort();
		final int bv = reader.readUnsignedShort();
		if (stateStack.isValidRange(iStart, iLim)) {
			IntValue2 value;
			// Only 0, 1 and 2 are kept as read; any other value maps to 0, so 7 stores 0 under key
			// 514.
			if (bv == 0) {
				value = IntValue2.of(0);
			} else if (bv == 1) {
				value = IntValue2.of(1);
			} else if (bv == 2) {
				value = IntValue2.of(2);
			} else {
				value = IntValue2.of(0);
			}
			
			for (int i = iStart; i < iLim; ++i) {
				CellProperties cell = stateStack.getEntry(i);
				cell.put(514, value);
			}
		}
	}

	/**
	 * The size is halved because each entry has one packed 16-bit value, which is passed to
	 * applyCompactValues with keys 517, 515 and 516. Example: size 6 covers entries 0, 1 and 2.
	 */
	private static void applyBorderSprmArray(DataReader reader,
			StateStack stateStack , int size) throws IOException {
		Assert.assertNotNull(stateStack);
		size = size >> 1;
		if (stateStack.isValidRange(0, size)) {
			for (int idx = 0; idx < size; ++idx) {
				CellProperties props = stateStack.getEntry(idx);
				short flags = reader.readShort();
				applyCompactValues(flags, props, 517, 515, 516);
			}
		}
	}

	/**
	 * The 12-byte operand holds a start index and a limit index, then two 32-bit values and a
	 * 16-bit value. The last three are read once and applied through applyFullValues, with keys
	 * 517, 515 and 516, to every entry in the range.
	 */
	private static void applyTabStops(DataReader reader, StateStack stateStack,
			int size) throws IOException {
		Assert.assertNotNull(stateStack);
		Assert.assertEquals(12, size);

		int igst = reader.readUnsignedShort();
		int iglim = reader.readUnsignedShort();
		if (stateStack.isValidRange(igst, iglim)) {
			int lParam = reader.readInt();
			int cTabStops = reader.readInt();
			short stc = reader.readShort();
			for (int i = igst; i < iglim; ++i) {
				applyFullValues(lParam, cTabStops, stc, stateStack.getEntry(i),
						517, 515, 516);
			}
		}
	}

	/**
	 * Reads ten bytes of values per entry, starting at the given entry index.
	 */
	private void applyTableIndents(DataReader reader, StateStack stateStack, short key, int len) throws IOException {
		// The start index comes from the caller, not the stream: applySprm passes 0, 22 or 44. The
		// limit is the start plus one entry per ten bytes. Example: start 22 with len 30 covers
		// entries 22, 23 and 24, each read by readFullValues into keys 517, 515 and 516.
		int itcFirst = key;
		Assert.assertNotNull(stateStack);
		Assert.assertEquals(0, len % 10);
		int itcLim = (short) (itcFirst + len / 10);
		if (stateStack.isValidRange(itcFirst, itcLim)) {
			for (int itc = itcFirst; itc < itcLim; ++itc) {
				final CellProperties pcp = stateStack.getEntry(itc);
				readFullValues(reader, pcp, 517, 515, 516);
			}
		}
	}


	/**
	 * The entry count is size shifted right by two. Each entry then reads four 16-bit border
	 * widths, stored in order under keys 508, 510, 509 and 511.
	 */
	private void applyCellBorders(DataReader reader,
			StateStack stateStack , int size) throws IOException {
		Assert.assertNotNull(stateStack);
		size = size >> 2;
		if (stateStack.isValidRange(0, size)) {
			for (int itc = 0; itc < size; ++itc) {
				final CellProperties pcp = stateStack.getEntry(itc);
				pcp.put(508, readSimpleBorder(reader));
				pcp.put(510, readSimpleBorder(reader));
				pcp.put(509, readSimpleBorder(reader));
				pcp.put(511, readSimpleBorder(reader));
			}

		}

	}

	/**
	 * Applies a width to the sides selected by a flag byte, for a range of entries.
	 */
	private void applyCharShading(DataReader reader,
			StateStack stateStack , int size) throws IOException{
		Assert.assertNotNull(stateStack);
		Assert.assertEquals(6, size);
		int itcFirst = reader.readUnsignedShort();
		int itcLim = reader.readUnsignedShort();
		if (stateStack.isValidRange(itcFirst, itcLim)) {
			// The flag byte and width are read only for a valid range, and a Width.NIL width
			// changes nothing. Bit 1 sets key 504, bit 2 sets 506, bit 4 sets 505 and bit 8 sets
			// 507.
			byte flags = reader.readByte();
			Width width = readWidth(reader);
			if (width != Width.NIL) {
				for (int itc = itcFirst; itc < itcLim; ++itc) {
					final CellProperties pcp = stateStack.getEntry(itc);
					if ((flags & 1) != 0) {
						pcp.put(504, width);
					}
					if ((flags & 2) != 0) {
						pcp.put(506, width);
					}
					if ((flags & 4) != 0) {
						pcp.put(505, width);
					}
					if ((flags & 8) != 0) {
						pcp.put(507, width);
					}

				}
			}
		}
		return;
	}

	/**
	 * Uses the same flag-to-side mapping as applyCharShading, but onto keys 1003, 1005, 1004 and
	 * 1006 of one section object. The range must be exactly start 0 with count 1, otherwise the
	 * junit assertions throw.
	 */
	private void applyStyleShading(DataReader reader,
			TableProperties5 sectionProperties, int size) throws IOException {
		Assert.assertEquals(6, size);
		final int istd = reader.readUnsignedShort();
		Assert.assertEquals(0, istd);
		final int cPara = reader.readUnsignedShort();
		Assert.assertEquals(1, cPara);
		byte flags = reader.readByte();
		Width width = readWidth(reader);
		if (width != Width.NIL) {
			if ((flags & 1) != 0) {
				sectionProperties.put(1003, width);
			}
			if ((flags & 2) != 0) {
				sectionProperties.put(1005, width);
			}
			if ((flags & 4) != 0) {
				sectionProperties.put(1004, width);
			}
			if ((flags & 8) != 0) {
				sectionProperties.put(1006, width);
			}
		}
	}

	/**
	 * Sets the flags of every entry in the range to the 32-bit value. It only adds a type 2 width
	 * under key 503 when the entry has none, so a width set by an earlier sprm is kept.
	 */
	private static void applyTextWidth(DataReader reader,
			StateStack stateStack ) throws IOException {
		Assert.assertNotNull(stateStack);
		int iStart = reader.readUnsignedShort();
		int iLim = reader.readUnsignedShort();
		int value = reader.readInt32();
		if (stateStack.isValidRange(iStart, iLim)) {
			for (int itcT = iStart; itcT < iLim; ++itcT) {
				CellProperties cell = stateStack.getEntry(itcT);
				cell.setFlags(value);
				if (cell.getValue(503) == null) {
					cell.put(503, new Width(2, value));
				}
			}
		}
	}

	/**
	 * Inserts count new entries at index iStart, each with flags and a type 2 width equal to the
	 * value. Every insert uses the same index, so later entries shift right and the new ones form
	 * one block. Example: iStart 1 and count 2 turn A, B into A, new, new, B.
	 */
	private static void insertParagraphs(DataReader reader,
			StateStack stateStack ) throws IOException {
		Assert.assertNotNull(stateStack);
		short iStart = reader.readUnsignedShort();
		short count = reader.readUnsignedShort();
		int value = reader.readInt32();

		for (int i = 0; i < count; ++i) {
			CellProperties cell = new CellProperties();
			cell.setFlags(value);
			cell.put(503, new Width(2, value));
			stateStack.items.add(iStart, cell);
		}
	}

	/**
	 * For a valid range, reads a flag word and a border from readBorder; a null border leaves the
	 * entries unchanged. Bits 1, 2, 4 and 8 select keys 508, 510, 509 and 511, as in applyBorders.
	 */
	private void applyCellBorderSet(DataReader reader,
			StateStack stateStack , int size) throws IOException {
		Assert.assertNotNull(stateStack);
		Assert.assertEquals(11, size);
		int iStart = reader.readUnsignedShort();
		int iLim = reader.readUnsignedShort();
		if (stateStack.isValidRange(iStart, iLim)) {
			int flags = reader.readUnsignedShort();
			BorderValue border = readBorder(reader);
			if (border != null) {
				for (int itcT = iStart; itcT < iLim; ++itcT) {
					final CellProperties cell = stateStack.getEntry(itcT);
					if ((flags & 1) != 0) {
						cell.put(508, border);
					}
					if ((flags & 2) != 0) {
						cell.put(510, border);
					}
					if ((flags & 4) != 0) {
						cell.put(509, border);
					}
					if ((flags & 8) != 0) {
						cell.put(511, border);
					}
				}
			}
		}
	}

	/**
	 * Reads one width and stores that same instance under key 503 on every entry in [iStart,
	 * iLim). On an invalid range the width is left unread.
	 */
	private void applyWidthValue(DataReader reader,
			StateStack stateStack , int size) throws IOException {
		Assert.assertNotNull(stateStack);
		Assert.assertEquals(5, size);
		int iStart = reader.readUnsignedShort();
		int iLim = reader.readUnsignedShort();
		if (stateStack.isValidRange(iStart, iLim)) {
			Width width = readWidth(reader);
			for (int itcT = iStart; itcT < iLim; ++itcT) {
				final CellProperties cell = stateStack.getEntry(itcT);
				cell.put(503, width);
			}
		}
	}

	/**
	 * Reads a width in readWidth's three-byte form and stores it under key even when it is
	 * Width.NIL, unlike the shading handlers, which ignore NIL.
	 */
	private void applyVarValue(DataReader reader,
			TableProperties5 propertySet, int key) throws IOException {
		PropertyValue value = readWidth(reader);
		propertySet.put(key, value);
	}

	/**
	 * Layout: a count, that many 16-bit style values, then one flag byte per level; all levels are
	 * stored together under key 221. The low three bits pick the number format, and bits 3 to 5
	 * plus one give a length of 1 to 6, with 7 and 8 falling back to 1. Example: flags 0x1A give
	 * table index 2, so format 3, and length 3 + 1 = 4.
	 */
	private static void applyListLevels(DataReader reader,
			DefaultParaProps propertySet) throws IOException {
		short count = reader.readUnsignedShort();
		short[] rgistd = new short[count];
		for (int i = 0; i < count; ++i) {
			rgistd[i] = reader.readShort();
		}
		ArrayList<ListLevel> props = new ArrayList<ListLevel>();
		for (int i = 0; i < count; ++i) {
			byte flags = reader.readByte();
			int nfc = flags & 7;
			int nfcEnum = 1;
			// Index 7 lies past the seven-entry table, so it keeps the default format 1.
			if (nfc < numberFormatTable.length) {
				nfcEnum = numberFormatTable[nfc];
			}
			int cbTextBefore = ((flags & 0x38) >> 3) + 1;
			if (cbTextBefore > 6) {
				cbTextBefore = 1;
			}
			ListLevel level = new ListLevel(nfcEnum,
					rgistd[i], cbTextBefore);
			props.add(level);
		}
		propertySet.put(221, new ListLevelsValue(props));
	}

	/**
	 * Reads a 16-bit border width; negative widths become 2.
	 */
	private static BorderValue readSimpleBorder(DataReader reader) throws IOException {
		// Only the width comes from the stream; spacing is always 4 and the color always
		// Color5.AUTO.
		final short wDd = reader.readUnsignedShort();
		int width;
		if (wDd < 0) {
			width = 2;
		} else {
			width = wDd;
		}
		return BorderValue.create(width, 4, Color5.AUTO);
	}

	/**
	 * Reads a width: a type byte followed by a 16-bit value.
	 */
	private static Width readWidth(DataReader reader) throws IOException {
		// Type 0 gives Width.NIL, 1 gives Width.AUTO, 2 gives a kind 1 width, and any other type
		// gives a kind 2 width. The 16-bit value is read in every case, so the reader always
		// advances three bytes.
		byte ftswTab = reader.readByte();
		int wWidthTab = reader.readShort();
		Width width;
		if (ftswTab == 0) {
			width = Width.NIL;
		} else if (ftswTab == 1) {
			width = Width.AUTO;
		} else if (ftswTab == 2) {
			width = new Width(1, wWidthTab);
		} else {
			width = new Width(2, wWidthTab);
		}
		return width;
	}

	/**
	 * Gets or creates the cell properties of a property state.
	 */
	private static CellProperties getOrCreateSection(
			PropertyState propertySet) {
		// Creates the cell slot on the state's properties on first use and stores it back, so
		// repeated sprms write into one object. applySprm's cases 124 to 135 use it and write to
		// the state even when a stack is given.
		CellProperties columnFormat = propertySet
				.getProperties().getCell();
		if (columnFormat == null) {
			columnFormat = new CellProperties();
			propertySet.getProperties().setCell(columnFormat);
		}
		return columnFormat;
	}


	/**
	 * Read a "data field" from the data stream.
	 */
	private static ByteArrayReader readDataBlock(DataReader dataStream, int offset) throws IOException {
		// Seeks the data stream to offset and reads a 16-bit length. Only lengths 1 through 0x3FA2
		// are accepted; otherwise null is returned and callers skip the block. The seek and read
		// hold the stream's monitor, so other code synchronizing on it cannot move it in between.
		// A null stream fails the junit assertion.
		if (dataStream != null) {
			synchronized (dataStream) { // Isolate reading.
				dataStream.transferTo(SeekOrigin.begin, offset);
				short bytesToRead = dataStream.readShort();
				if (!(bytesToRead > 0 && bytesToRead <= 0x3FA2)) {
					return null;
				}
				byte[] buff = new byte[bytesToRead];
				dataStream.readFully(buff);
				return new ByteArrayReader(buff);
			}
		} else {
			Assert.fail();
			return null;
		}
	}

	/**
	 * Changes operand sizing only for size code 6: sprm 0xD608 reads a 32-bit value and returns it
	 * minus one, and other code 6 sprms read a 16-bit length. All other codes go to the base
	 * class. The length prefix is consumed here, so the returned count covers only the operand
	 * bytes that follow.
	 */
	@Override
	protected final int readOperand(DataReader reader, byte raw, short sprm) throws IOException {
		final int type = raw;
		if (type == 0x06) {
			if (sprm == (short) 0xD608) {
				return reader.readInt32() - 1;
			} else {
				return reader.readUnsignedShort();
			}
		} else {
			// Rest is handled by superclass
			return super.readOperand(reader, raw, sprm);
		}
	}

	/**
	 * Prefixes a zero to values below 10, so "5" becomes "05". s must parse as an integer, or
	 * Integer.valueOf throws NumberFormatException.
	 */
	private static String padTwoDigits(String s) {
		if (Integer.valueOf(s) < 10) {
			return "0" + s;
		}
		return s;
	}

	/**
	 * Applies a single sprm to the state stack or, when there is none, to the property state.
	 */
	private void applySprm(DataReader reader, int operandLength, short sprm,
			StateStack stateStack , PropertyState propertySet)
			throws IOException {
		PropertyValue value;
		// Only the low nine bits select a case. Codes with no case read nothing, and the caller's
		// repositioning skips their operand.
		int spra = sprm & 0x01FF;
		// Several cases act only for the word97 or word2000 versions and otherwise ignore the
		// operand.
		final FibVersion ver = this.documentContext.getDocHeader().getVersion();
		switch (spra) {
		case 0: {
			final short val0 = reader.readShort();
			if (ver == FibVersion.word97 || ver == FibVersion.word2000) {
				value = IntValue2.of(val0);
				TableProperties5 properties = getCharProps(stateStack, propertySet);
				properties.put(1013, value);
			}
			break;
		}
		case 1: {
			final short val = reader.readShort();
			value = new Width(2, val);
			TableProperties5 properties = getCharProps(stateStack, propertySet);
			properties.put(1002, value);
			break;
		}
		case 2: {
			final short delta = reader.readShort();
			TableProperties5 properties = getCharProps(stateStack, propertySet);
			Width pvWidth = (Width) properties.getValue(1002);
			if (pvWidth != null) {
				// Subtracts the delta from the width stored under key 1002: a stored 1440 with
				// delta 360 gives 1080. Nothing happens if 1002 was never set.
				long modifiedValue = pvWidth.getValue() - delta;
				TableProperties5 modifyProperties = getCharProps(stateStack, propertySet);
				modifyProperties.put(1002, new Width(2, modifiedValue));
			}
			break;
		}
		case 4: {
			final byte val2 = reader.readByte();
			// Only a stack receives this value; without one the byte is read and dropped. A value
			// of 1 gives true.
			if (stateStack != null) {
				stateStack.stateTable.put(TableRowProperties.KEY_ROW_HEIGHT_RULE,
						BooleanValue2.valueOf(val2 == 1));
			}
			break;
		}
		case 5: {
			TableRowProperties tableProperties = getParaProps(stateStack, propertySet);
			// Six four-byte compact borders fill the 24-byte operand, going to keys 1007, 1009,
			// 1008, 1010, 1011 and 1012 in that order.
			Assert.assertEquals(24, operandLength);
			readCompactBorder(reader, tableProperties, 1007);
			readCompactBorder(reader, tableProperties, 1009);
			readCompactBorder(reader, tableProperties, 1008);
			readCompactBorder(reader, tableProperties, 1010);
			readCompactBorder(reader, tableProperties, 1011);
			readCompactBorder(reader, tableProperties, 1012);
			break;
		}
		case 7: {
			final short val4 = reader.readShort();
			// The sign selects what is stored. Zero stores 0 under 1103. A positive value stores 2
			// under 1103 and the value under 1102. A negative value stores 1 under 1103 and its
			// magnitude under 1102, so -240 gives 1 and 240.
			if (val4 == 0) {
				getParaProps(stateStack, propertySet).put(1103, IntValue2.of(0));
				
			} else if (val4 >= 0) {
				getParaProps(stateStack, propertySet).put(1103, IntValue2.of(2));
				getParaProps(stateStack, propertySet).put(1102, IntValue2.of(val4));
			} else {
				getParaProps(stateStack, propertySet).put(1103, IntValue2.of(1));
				getParaProps(stateStack, propertySet).put(1102, IntValue2.of(-val4));
			}
			break;
		}
		case 8: {
			Assert.assertNotNull(stateStack);
			int itcMac = reader.readUnsignedShort();
			// This sprm defines the cell list and must arrive while the list is empty; a non-empty
			// list throws AssertionError.
			if (stateStack.items.size() != 0) {
				throw new AssertionError();
			}
			stateStack.items.clear();
			int count = itcMac;
			for (int i = 0; i < count; ++i) {
				stateStack.items.add(new CellProperties());
			}
			// Reads itcMac + 1 boundaries. The first goes to key 1002 of styleTable, and each cell
			// gets the difference between consecutive boundaries as its flags and type 2 width.
			// Example: boundaries 0, 1000 and 2500 give widths 1000 and 1500.
			int iFirstVal = reader.readShort();
			stateStack.styleTable.put(1002, new Width(2, iFirstVal));
			int previousValue = iFirstVal;
			for (int i = 0; i < count; ++i) {
				int currentValue = reader.readShort();
				int value1 = currentValue - previousValue;
				CellProperties prop = stateStack.getEntry(i);
				prop.setFlags(value1);
				prop.put(503, new Width(2, value1));
				previousValue = currentValue;
			}
			// Counts the bytes left after the count and boundaries. Each cell descriptor takes 20
			// bytes, and the loop stops when they run out, so cells past the operand keep only
			// their boundary width.
			int cursor = operandLength - 2 - (itcMac + 1) * 2;
			for (int i = 0; i < count; ++i) {
				if (!(cursor > 0)) {
					break;
				}
				CellProperties prop = stateStack.getEntry(i);
				int flags = reader.readShort();
				int wWidth = reader.readShort();
				// Bits 5 and 6: value 3 stores 0 and value 1 stores 1 under key 519; other values
				// leave it unset.
				int fVertMerge = (flags >> 5) & 3;
				if (fVertMerge == 3) {
					prop.put(519, IntValue2.of(0));
				}
				if (fVertMerge == 1) {
					prop.put(519, IntValue2.of(1));
				}
				// Bits 9 to 11: 1 gives Width.AUTO, 2 a kind 1 width and 3 a kind 2 width. Other
				// types keep the boundary width set above.
				int widthType = (flags >> 9) & 7;
				if (widthType == 1) {
					prop.put(503, Width.AUTO);
				} else if (widthType == 2) {
					prop.put(503, new Width(1, wWidth));
				} else if (widthType == 3) {
					prop.put(503, new Width(2, wWidth));
				}
				// Bits 7 and 8 go to key 514, with 2 remapped to 3, the same remapping as case
				// 124.
				int vertAlign = (flags >> 7) & 3;
				if (vertAlign == 2) {
					vertAlign = 3;
				}
				prop.put(514, IntValue2.of(vertAlign));
				readCompactBorder(reader, prop, 508);
				readCompactBorder(reader, prop, 510);
				readCompactBorder(reader, prop, 509);
				readCompactBorder(reader, prop, 511);
				// 20 bytes per cell
				cursor -= 20;
			}
			break;
		}
		case 9:
			if (ver == FibVersion.word97 || ver == FibVersion.word2000) {
				applyBorderSprmArray(reader, stateStack, operandLength);
			}
			break;
		// Cases 18, 22 and 12 start at entries 0, 22 and 44; cases 112, 113 and 114 do the same
		// without the version check.
		case 11:
			value = BooleanValue2.valueOf(reader.readShort() != 0);
			getCharProps(stateStack, propertySet).put(1017, value);
			break;
		case 12:
			if (ver == FibVersion.word97 || ver == FibVersion.word2000) {
				applyTableIndents(reader, stateStack, (short) 44, operandLength);
			}
			break;
		case 18:
			if (ver == FibVersion.word97 || ver == FibVersion.word2000) {
				applyTableIndents(reader, stateStack, (short) 0, operandLength);
			}
			break;
		case 19: {
			TableRowProperties tableProperties = getParaProps(stateStack, propertySet);
			Assert.assertEquals(48, operandLength);
			readFullBorder(reader, tableProperties, 1007);
			readFullBorder(reader, tableProperties, 1009);
			readFullBorder(reader, tableProperties, 1008);
			readFullBorder(reader, tableProperties, 1010);
			readFullBorder(reader, tableProperties, 1011);
			readFullBorder(reader, tableProperties, 1012);
			break;
		}

		case 20: {
			applyVarValue(reader, getCharProps(stateStack, propertySet), 1000);
			break;
		}

		case 21:
			// The one-byte operand is consumed and ignored.
			reader.readByte();
			break;

		case 22:
			if (ver == FibVersion.word97 || ver == FibVersion.word2000) {
				applyTableIndents(reader, stateStack, (short) 22, operandLength);
			}
			break;

		case 26: {
			// Cases 26 to 29 recolor existing borders under keys 508, 510, 509 and 511
			// respectively.
			applyColorProperty(reader, stateStack, operandLength, 508);
			break;
		}
		case 27: {
			applyColorProperty(reader, stateStack, operandLength, 510);
			break;
		}

		case 28: {
			applyColorProperty(reader, stateStack, operandLength, 509);
			break;
		}
		case 29: {
			applyColorProperty(reader, stateStack, operandLength, 511);
			break;
		}


		case 32: {
			applyBorders(reader, stateStack);
			break;
		}

		case 33: {
			insertParagraphs(reader, stateStack);
			break;
		}

		case 35: {
			applyTextWidth(reader, stateStack);
			break;
		}

		case 43: {
			// The cell index and merge value are single bytes. Value 1 stores 1 and 3 stores 0
			// under key 519; any other value stores null there.
			int itc = reader.readByte();
			byte fvm = reader.readByte();
			CellProperties tc = stateStack.getEntry(itc);
			if (fvm == 1) {
				tc.put(519, IntValue2.of(1));
			} else if (fvm == 3) {
				tc.put(519, IntValue2.of(0));
			} else {
				// Clear
				tc.put(519, (PropertyValue) null);
			}
			break;
		}
		case 44: {
			applyUnderlineStyle(reader, stateStack);
			break;
		}
		case 45:
			if (ver == FibVersion.word97 || ver == FibVersion.word2000) {
				applyTabStops(reader, stateStack, operandLength);
			}
			break;
		case 47: {
			applyCellBorderSet(reader, stateStack, operandLength);
			break;
		}
		case 50:
			applyCharShading(reader, stateStack, operandLength);
			break;
		case 51: {
			TableProperties5 sectionProperties = getCharProps(stateStack, propertySet);
			// Requires start 0, count 1 and flag byte 0x0f. The single width then goes to key 1001
			// unless it is Width.NIL.
			Assert.assertEquals(6, operandLength);
			Assert.assertEquals(0, reader.readUnsignedShort());
			Assert.assertEquals(1, reader.readUnsignedShort());
			Assert.assertEquals(0x0f, reader.readByte());
			Width width = readWidth(reader);
			if (width != Width.NIL) {
				sectionProperties.put(1001, width);
			}
			break;
		}
		case 52:
			applyStyleShading(reader, getCharProps(stateStack, propertySet),
					operandLength);
			break;
		case 53:
			applyWidthValue(reader, stateStack, operandLength);
			break;
		case 54: {
			applyFlagProperty(reader, stateStack);
			break;
		}

		case 58: {
			// Maps the 32-bit id to a style index through the document context; an id that maps to
			// -1 leaves key 0 unchanged.
			int value2 = reader.readInt32();
			int styleIndex;
			if ((styleIndex = this.documentContext.getStyleId(value2)) != -1) {
				value = IntValue2.of(styleIndex);
				getCharProps(stateStack, propertySet).put(0, value);
			}
			break;
		}
		case 62: {
			// Valid only without a stack; with one, the junit assertion throws before anything is
			// read.
			Assert.assertNull(stateStack);
			applyStyleShading(reader, getCharProps(stateStack, propertySet), operandLength);
			break;
		}
	
		case 96: {
			readFullValues(reader, getCharProps(stateStack, propertySet), 1016, 1014, 1015);
			break;
		}
		case 97:
			applyVarValue(reader, getCharProps(stateStack, propertySet), 1002);
			break;
		case 100: {
			final short val1 = reader.readShort();
			getCharProps(stateStack, propertySet).put(1017, BooleanValue2.valueOf(val1 != 0));
			break;
		}
		case 98 :
			applyCellBorders(reader, stateStack, operandLength);
			break;
		case 106:
			// Nested sprm runs apply only to a property state, so a stack here fails the
			// assertion.
			Assert.assertNull(stateStack);
			applyFkpEntries(reader, propertySet, operandLength);
			break;

		case 112: {
			applyTableIndents(reader, stateStack, (short) 0, operandLength);
			break;
		}

		case 113: {
			applyTableIndents(reader, stateStack, (short) 22, operandLength);
			break;
		}

		case 114: {
			applyTableIndents(reader, stateStack, (short) 44, operandLength);
			break;
		}

		case 124: {
			// Value 2 is stored as 3. All other values pass through under key 514 of the state's
			// cell slot, including negatives from the signed byte.
			byte sbm = reader.readByte();
			if (sbm == 2) {
				sbm = 3;
			}
			IntValue2 iValue = IntValue2.of(sbm);
			getOrCreateSection(propertySet).put(514, iValue);
			break;
		}

		case 127:
			// Cases 127 to 134 each read one full border into keys 508, 509, 510, 511, 512, 513,
			// 520 and 521 of the state's cell slot.
			readFullBorder(reader, getOrCreateSection(propertySet), 508);
			break;
		case 128:
			readFullBorder(reader, getOrCreateSection(propertySet), 509);
			break;
		case 129:
			readFullBorder(reader, getOrCreateSection(propertySet), 510);
			break;
		case 130:
			readFullBorder(reader, getOrCreateSection(propertySet), 511);
			break;

		case 131:
			readFullBorder(reader, getOrCreateSection(propertySet), 512);
			break;

		case 132:
			readFullBorder(reader, getOrCreateSection(propertySet), 513);
			break;

		case 133:
			readFullBorder(reader, getOrCreateSection(propertySet), 520);
			break;

		case 134:
			readFullBorder(reader, getOrCreateSection(propertySet), 521);
			break;

		case 135:
			readFullValues(reader, getOrCreateSection(propertySet), 517, 515, 516);
			break;

		case 136: {
			byte b = reader.readByte();
			// Removes from characterProps the entry keyed by the one-byte operand.
			propertySet.characterProps.remove(b);
			break;
		}

		case 137: {
			byte b = reader.readByte();
			propertySet.characterProps.getValue(b);
			break;
		}

		case 138: {
			final short sprmValue = reader.readShort();
			// Stores the 16-bit value under key 1013 with no version check, unlike case 0, which
			// writes that key only for word97 and word2000.
			getCharProps(stateStack, propertySet).put(1013, IntValue2.of(sprmValue));
			break;
		}
		}
	}

	/**
	 * Reads the leading 16-bit style id, maps it through the document context and stores the
	 * result under key 0 before parsing the remaining sprms. Unlike case 58, there is no -1 check.
	 * An empty source yields an empty ChunkOutput.
	 */
	public final ChunkOutput parseProperties(DataReader source, DataReader dataStream)
			throws IOException {
		ChunkOutput output = new ChunkOutput();
		if (!source.isEof()) {
			short istd = source.readShort();
			int styleIndex = this.documentContext.getStyleId(istd);
			output.paragraphProps.put(0, IntValue2.of(styleIndex));
			parseStream(source, dataStream, output);
		}
		return output;
	}

	/**
	 * An offset already on the current recursion path returns at once, so a block pointing back to
	 * itself or an ancestor cannot loop. The offset is released in finally. The set is therefore
	 * restored even when parsing throws, and a sibling sprm may still visit the same block.
	 */
	private void parseDataBlock(DataReader dataStream, int offset, ChunkOutput output,
			Set<Integer> activeOffsets) throws IOException {
		if (!activeOffsets.add(offset)) {
			return;
		}
		try {
			ByteArrayReader arrayReader = readDataBlock(dataStream, offset);
			if (arrayReader != null) {
				parseStream(arrayReader, dataStream, output, activeOffsets);
			}
		} finally {
			activeOffsets.remove(offset);
		}
	}

	/**
	 * Skips the leading two-byte style index and applies the remaining sprms to the stack with no
	 * property state.
	 */
	public final void applyPropertyStream(DataReader reader,
			DataReader dataStream, StateStack stateStack )
			throws IOException {
		// Skip istd
		reader.transferTo(SeekOrigin.current, 2);
		applyPropertiesWithData(reader, dataStream, stateStack,
				null);
	}

	/**
	 * Public entry point; starts a fresh set of active data-stream offsets for this call.
	 */
	public final void parseStream(DataReader source, DataReader dataStream,
			ChunkOutput output) throws IOException {
		parseStream(source, dataStream, output, new HashSet<Integer>());
	}

	private void parseStream(DataReader source, DataReader dataStream,
			ChunkOutput output, Set<Integer> activeOffsets) throws IOException {
		// Loops until the end of the source, or until reading a sprm code throws. Group 5 sprms
		// are not decoded here; they only mark the output as holding table data and are then
		// skipped.
		while (!source.isEof()) {
			short sprm;
			try {
				// Try to read next sprm, if this fails it means that the
				// stream is depleted.
				sprm = source.readShort();
			} catch (IOException e) {
				break;
			}
			int operandLength = readOperand(source,
					(byte) ((sprm & 0xE000) >> 13), sprm);
			// Bits 10 to 12 give the group. Only groups 1 and 5 are examined, and the others are
			// skipped by operand length.
			final byte op0a0b1c = (byte) ((sprm & 0x001C00) >> 10);

			if (op0a0b1c == 0x05) {
				output.tableFlag = true;
				source.transferTo(SeekOrigin.current, operandLength);
			} else if (op0a0b1c == 0x01) {
				// Saving the operand start lets the reposition after the switch land exactly at
				// the next sprm, whatever each case read.
				final long pos = source.position();
				final byte sprmCode = (byte) (sprm & 0x1FF);
				switch (sprmCode) {

				case 0: {
					int stid = source.readInt();
					int re = this.documentContext.getStyleId(stid);
					output.paragraphProps.put(0, IntValue2.of(re));
					break;
				}

				case 1:
					break;

				case 2: {
					// Adds the signed byte to the current style index only when that index is 1 to
					// 9, so index 2 with byte 3 gives 5. Otherwise the byte stays unread and the
					// reposition skips it.
					IntValue2 tpc = (IntValue2) output.paragraphProps.getValue(0);
					if (tpc != null) {
						int stid = tpc.getValue();
						if (stid <= 9 && stid > 0) {
							byte s = source.readByte();
							output.paragraphProps.put(0, IntValue2.of(stid + s));
						}
					}
					break;
				}

				case 3:
					// Only word97 applies alignment here; other versions skip the byte, while case
					// 97 applies it for every version.
					if (this.documentContext.getDocHeader().getVersion() == FibVersion.word97) {
						applyTextAlignment(source, output.paragraphProps);
					} else {
						source.transferTo(SeekOrigin.current, 1);
					}
					break;

				case 10: {
					int spra = source.readByte();
					output.paragraphProps.put(210, IntValue2.of(spra));
					break;
				}

				case 11: {
					// 0 and -2047 store -1 under key 209. Other negative ids are negated before
					// the lookup, so -5 looks up 5. An id the context maps to -1 stores nothing.
					short listID = source.readShort();
					if (listID == 0 || listID == -2047) {
						output.paragraphProps.put(209, IntValue2.of(-1));
						break;
					}
					if (listID < 0) {
						listID = (short) -listID;
					}
					int index = this.documentContext.getListOverrideId(listID);
					if (index != -1) {
						output.paragraphProps.put(209, IntValue2.of(index));
					}
					break;
				}
				case 13: {
					short istd;
					DefaultParaProps prop = output.paragraphProps;
					// Skips a 16-bit count of two-byte entries before the level data that
					// applyListLevels reads.
					istd = source.readUnsignedShort();
					source.transferTo(SeekOrigin.current, istd * 2);
					applyListLevels(source, prop);
					break;
				}
				case 14: {
					int value = source.readShort();
					// Written only for word97; other versions still read the value, and the
					// reposition keeps the stream aligned either way.
					if (this.documentContext.getDocHeader().getVersion() == FibVersion.word97) {
						output.paragraphProps.put(201, IntValue2.of(value));
					}
					break;
				}

				case 15: {
					int value = source.readShort();
					if (this.documentContext.getDocHeader().getVersion() == FibVersion.word97) {
						output.paragraphProps.put(200, IntValue2.of(value));
					}
					break;
				}

				case 16: {
					int deltaL = source.readShort();
					// Adds the delta to key 200 when it is already set, so 720 plus -180 gives
					// 540.
					if (this.documentContext.getDocHeader().getVersion() == FibVersion.word97) {
						IntValue2 savedValue = (IntValue2) output.paragraphProps
								.getValue(200);
						if (savedValue != null) {
							int newVal = deltaL + savedValue.getValue();
							output.paragraphProps.put(200, IntValue2.of(newVal));
						}
					}
					break;
				}

				case 17: {
					int xaLeft = source.readShort();
					output.paragraphProps.put(202, IntValue2.of(xaLeft));
					break;
				}

				case 18: {
					PropertySet2 toUpdate = output.paragraphProps;
					int dxaNew = source.readInt32();
					IntValue2 value;
					// If a second 32-bit value is 1, the first is stored as is under 206, with 0
					// under 205. Otherwise, values below 0x8400 store 1 under 205, and larger ones
					// store 0x10000 minus the value with 2 under 205. Example: 0xFF00 stores 256
					// and 2.
					if (source.readInt32() == 1) {
						toUpdate.put(206, IntValue2.of(dxaNew));
						value = IntValue2.of(0);
					} else {
						if (dxaNew < 0x8400) {
							toUpdate.put(206, IntValue2.of(dxaNew));
							value = IntValue2.of(1);
						} else {
							toUpdate.put(206, IntValue2.of(0x10000 - dxaNew));
							value = IntValue2.of(2);
						}
					}
					toUpdate.put(205, value);
					break;
				}

				case 19: {
					int iTab = source.readInt32();
					output.paragraphProps.put(203, IntValue2.of(iTab));
					break;
				}

				case 20: {
					int iTab = source.readInt32();
					output.paragraphProps.put(204, IntValue2.of(iTab));
					break;
				}

				case 21: {
					DefaultParaProps prop = output.paragraphProps;
					int istd = source.readUnsignedShort();
					// Skips the count of two-byte entries twice, four bytes per entry in all,
					// before the level data.
					source.transferTo(SeekOrigin.current, istd * 2);
					source.transferTo(SeekOrigin.current, istd * 2);
					applyListLevels(source, prop);
					break;
				}

				case 22: {
					// A byte of 1 marks the output as nested and forces its level to 1; any other
					// byte clears the nested flag but keeps the level.
					boolean nested = source.readByte() == 1;
					output.nested = nested;
					if (output.nested) {
						output.level = 1;
					}
					break;
				}

				case 23: {

					boolean ttp = source.readByte() == 1;
					output.ttp = ttp;
					break;
				}

				case 36: {
					// Cases 36 to 40 read compact borders into keys 214, 216, 215, 217 and 218.
					// Cases 78 to 82 read full borders into the same keys in the same order.
					readCompactBorder(source, output.paragraphProps, 214);
					break;
				}

				case 37: {
					readCompactBorder(source, output.paragraphProps, 216);
					break;
				}

				case 38: {
					readCompactBorder(source, output.paragraphProps, 215);
					break;
				}

				case 39: {
					readCompactBorder(source, output.paragraphProps, 217);
					break;
				}

				case 40: {
					readCompactBorder(source, output.paragraphProps, 218);
					break;
				}

				case 45: {
					readCompactValues(source, output.paragraphProps, 213,
							211, 212);
					break;
				}

				case 65: {
					final byte flag = source.readByte();
					output.paragraphProps.put(220, BooleanValue2.valueOf(flag == 1));
					break;
				}

				case 70:
				case 107: {
					// The 32-bit operand is an offset into dataStream. The block found there is
					// parsed into this same output, sharing the active-offset set.
					int offset = source.readInt();
					parseDataBlock(dataStream, offset, output, activeOffsets);
					break;
				}

				case 73: {
					// Overwrites any level set earlier, including the 1 forced by case 22.
					int ilfo = source.readInt();
					output.level = ilfo;
					break;
				}

				case 75: {

					final byte fLayoutInCell = source.readByte();
					output.rtl = (fLayoutInCell == 1);
					break;
				}

				case 76: {
					output.ttp = source.readByte() == 1;
					break;
				}

				case 77: {
					readFullValues(source, output.paragraphProps, 213,
							211, 212);
					break;
				}

				case 78: {
					readFullBorder(source, output.paragraphProps, 214);
					break;
				}

				case 79: {
					readFullBorder(source, output.paragraphProps, 216);
					break;
				}

				case 80: {
					readFullBorder(source, output.paragraphProps, 215);
					break;
				}

				case 81: {
					readFullBorder(source, output.paragraphProps, 217);
					break;
				}

				case 82: {
					readFullBorder(source, output.paragraphProps, 218);
					break;
				}

				case 93: {
					output.paragraphProps.put(201, IntValue2.of(source.readShort()));
					break;
				}

				case 94: {
					int dxaLeft = source.readShort();
					output.paragraphProps.put(200, IntValue2.of(dxaLeft));
					break;
				}

				case 96: {
					int dxaLeft1 = source.readShort();
					output.paragraphProps.put(202, IntValue2.of(dxaLeft1));
					break;
				}

				case 97: {
					applyTextAlignment(source, output.paragraphProps);
					break;
				}

				case 100: {
					// Snapshots the paragraph properties gathered so far into key 1804 of a new
					// chunk and stores that chunk under key 296. Only properties from earlier
					// sprms are captured.
					ChunkValue modificationChunk = new ChunkValue();
					PropertyMap currentProps = output.paragraphProps.toPropertyMap();
					modificationChunk.put(1804, new BytesProperty(currentProps));
					BytesProperty modificationProp = new BytesProperty(
							modificationChunk);
					output.paragraphProps.put(296, modificationProp);
					break;
				}

				case 111: {
					// Key 298 gets a fixed string. Key 297 gets a timestamp built from four bytes
					// read after three skipped ones, with two-digit month, day, hour and minute
					// and the seconds fixed at 00.
					output.paragraphProps.put(298, new StringValue("unknow"));

					// bytes that are skipped
					source.readByte();
					source.readShort();
					DateTimeStamp ts = new DateTimeStamp(source.readBytes(4), 0);
					final String dateString = ts.year
							+ "-"
							+ padTwoDigits(String.valueOf(ts.month))
							+ "-"
							+ padTwoDigits(String.valueOf(ts.day))
							+ "T"
							+ padTwoDigits(String.valueOf(ts.hour))
							+ ":"
							+ padTwoDigits(String.valueOf(ts.minute))
							+ ":"
							+ "00Z";
					output.paragraphProps.put(297, new StringValue(dateString));
					break;
					}

					default:
						source.transferTo(SeekOrigin.current, operandLength);
						break;
					}
				// Resets to the operand end regardless of what the case read; for the default case
				// this lands at the same target as its relative skip.
				source.transferTo(SeekOrigin.begin, pos + operandLength);
			} else {
				// Sprms in groups other than 1 and 5 are skipped unread.
				source.transferTo(SeekOrigin.current, operandLength);
			}
		}
	}

	/**
	 * Same as parseProperties, except that the leading style index is read and discarded, so only
	 * sprms in the stream set key 0.
	 */
	public final ChunkOutput parseStyleProperties(DataReader source, DataReader dataStream)
			throws IOException {
		ChunkOutput output = new ChunkOutput();
		if (!source.isEof()) {
			// skip istd
			source.readShort();
			parseStream(source, dataStream, output);
		}
		return output;
	}

	/**
	 * sprm property parser routine for paragraphs and tables.
	 */
	public final void applyPropertiesWithData(DataReader source, DataReader dataStream,
			StateStack stateStack , PropertyState propertySet)
			throws IOException {
		// Starts a fresh set of active offsets for the data-block recursion guard.
		applyPropertiesWithData(source, dataStream, stateStack, propertySet,
				new HashSet<Integer>());
	}

	private void applyPropertiesWithData(DataReader source, DataReader dataStream,
			StateStack stateStack , PropertyState propertySet, Set<Integer> activeOffsets)
			throws IOException {
		// stop is set after a 0x6B data-block sprm. It ends this level's loop, so any sprms after
		// it in the same source are not applied.
		boolean stop = false;
		while (!source.isEof()) {
			if (stop) {
				break;
			}
			short sprm = source.readShort();
			int size = readOperand(source, (byte) ((sprm & 0xE000) >> 13),
					sprm);

			byte op0a0b1c = (byte) ((sprm & 0x001C00) >> 10);
			// Group 5 sprms go through applySprm. The reader then returns to the operand end, so
			// partly read or unread operands cannot throw the loop out of step.
			if (op0a0b1c == 0x05) {
				final long pos = source.position();
				applySprm(source, size, sprm, stateStack,
						propertySet);
				source.transferTo(SeekOrigin.begin, pos + size);
			} else if (op0a0b1c == 0x01) {
				final long pos = source.position();
				final byte sprmCode = (byte) (sprm & 0x1FF);
				// Only 0x6B and 0x46 carry a data-stream offset; other group 1 sprms are skipped.
				final boolean add = (sprmCode == 0x6B);
				final boolean rmAdd = (sprmCode == 0x46);
				boolean skip = !add && !rmAdd;
				if (!skip) {
					final int offset = source.readInt();
					// Same cycle guard as parseDataBlock: an offset already active on this path is
					// skipped, and it is released in finally.
					if (activeOffsets.add(offset)) {
						try {
							ByteArrayReader aReader = readDataBlock(dataStream, offset);
							if (aReader != null) {
								applyPropertiesWithData(aReader, dataStream,
										stateStack, propertySet, activeOffsets);
							}
						} finally {
							activeOffsets.remove(offset);
						}
					}
					if (add) {
						stop = true;
					}
				} else
					source.transferTo(SeekOrigin.current, size);
				// Every group 1 operand must be fully consumed, so the data-block sprms need an
				// operand of exactly their four-byte offset.
				Assert.assertEquals(pos + size, source.position());
				source.transferTo(SeekOrigin.begin, pos + size);
			} else {
				source.transferTo(SeekOrigin.current, size);
			}
		}
		// Merge cell formats with cell properties.
		if (stateStack != null) {
			// Runs at the end of every call, nested data-block calls included. Only indexes
			// present in both lists are merged: 3 formats and 5 items merge indexes 0 to 2. copyTo
			// is called on each item with its matching format, which then takes the item's flags.
			int len = Math.min(stateStack.cellFormats.size(),
					stateStack.items.size());
			for (int i = 0; i < len; ++i) {
				CellProperties tap = stateStack.items.get(i);
				CellProperties fmt = stateStack.cellFormats.get(i);
				tap.copyTo(fmt);

				fmt.setFlags(tap.getFlags());
			}
		}
	}



}
