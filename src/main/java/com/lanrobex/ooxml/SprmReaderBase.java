package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * The parts every property-modifier (sprm) reader of a .doc file shares (MS-DOC 2.6): the operand
 * size an opcode's spra gives, and the border (Brc80, Brc), shading (Shd80, Shd) and colour
 * (COLORREF) operands, put into a property set under the keys the caller names.
 */
public class SprmReaderBase {
	protected CharMap documentContext;
	protected CharMap charMap;
	public SprmReaderBase(CharMap documentContext) {
		this.documentContext = documentContext;
		this.charMap = documentContext;
	}

	/**
	 * The operand size of a sprm whose spra (the top three bits of the opcode) is given; a
	 * variable operand (spra 6) reads its size byte first.
	 */
	protected int readOperand(DataReader reader, byte spra, short sprm) throws IOException {
		switch (spra) {
		case 0:
		case 1:
			return 1;
		case 2:
		case 4:
		case 5:
			return 2;
		case 3:
			return 4;
		case 7:
			return 3;
		default:
			return reader.readUnsignedShort();
		}
	}

	/** A COLORREF: red, green, blue and fAuto bytes; fAuto 0xFF is the automatic colour. */
	public static Color5 toColor(int colorRef) {
		if ((colorRef >>> 24) == 0xFF) {
			return Color5.AUTO;
		}
		return Color5.of(0xFF000000 | (colorRef & 0xFF) << 16 | (colorRef & 0xFF00) | (colorRef >> 16) & 0xFF);
	}

	/** A Brc80 held in an int: line width, border type, colour index; 0xFFFFFFFF is no border. */
	public static BorderValue toBorder(int brc80) {
		if (brc80 == -1) {
			return BorderValue.DEFAULT_BORDER;
		}
		return BorderValue.create((brc80 >> 8) & 0xFF, brc80 & 0xFF, HighlightColor.autoOrColor((brc80 >> 16) & 0xFF));
	}

	/** A Brc: COLORREF, line width, border type and two bytes of spacing and flags. */
	public BorderValue readBorder(DataReader reader) throws IOException {
		Color5 color = toColor(reader.readInt());
		int width = reader.readUnsignedShort();
		int type = reader.readUnsignedShort();
		reader.readShort();
		return BorderValue.create(type, width, color);
	}

	public void readCompactBorder(DataReader reader, PropertySet2 props, int key) throws IOException {
		props.put(key, toBorder(reader.readInt()));
	}

	public void readFullBorder(DataReader reader, PropertySet2 props, int key) throws IOException {
		props.put(key, readBorder(reader));
	}

	/** An Shd80 (two bytes: foreground and background colour index, pattern) into three keys. */
	public void readCompactValues(DataReader reader, PropertySet2 props, int patternKey, int foreKey, int backKey) throws IOException {
		applyCompactValues(reader.readShort(), props, patternKey, foreKey, backKey);
	}

	public static void applyCompactValues(short shd80, PropertySet2 props, int patternKey, int foreKey, int backKey) {
		props.put(foreKey, HighlightColor.autoOrColor(shd80 & 0x1F));
		props.put(backKey, HighlightColor.autoOrColor((shd80 >> 5) & 0x1F));
		props.put(patternKey, IntValue2.of((shd80 >> 10) & 0x3F));
	}

	/** An Shd (foreground and background COLORREF, two-byte pattern) into three keys. */
	public void readFullValues(DataReader reader, PropertySet2 props, int patternKey, int foreKey, int backKey) throws IOException {
		int fore = reader.readInt();
		int back = reader.readInt();
		applyFullValues(fore, back, reader.readShort(), props, patternKey, foreKey, backKey);
	}

	public static void applyFullValues(int fore, int back, short pattern, PropertySet2 props, int patternKey, int foreKey, int backKey) {
		props.put(foreKey, toColor(fore));
		props.put(backKey, toColor(back));
		props.put(patternKey, IntValue2.of(pattern & 0xFFFF));
	}
}
