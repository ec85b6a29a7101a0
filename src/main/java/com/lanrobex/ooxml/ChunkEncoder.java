package com.lanrobex.ooxml;

import android.util.SparseIntArray;

import java.io.IOException;

/**
 * Writes a paragraph's property modifiers (a PAPX grpprl) for the .doc writer: the reverse of
 * SprmProcessor's paragraph and table sprms. Inside a table the paragraph is marked with its
 * depth, and a row end carries the row's table properties (TAP). Like the other encoders, the
 * shared buffer is reset, so the result is overwritten by the next call.
 */
public class ChunkEncoder extends SprmWriterBase {
	/** The largest PAPX a FKP page takes; a longer one moves to the data stream (sprmPHugePapx). */
	private static final int MAX_FKP_PAPX = 488;
	/** Cell keys of the sides top, left, bottom and right, which the sprms flag with bits 1, 2, 4 and 8. */
	private static final int[] CELL_BORDERS = { 508, 510, 509, 511 };
	private static final int[] CELL_MARGINS = { 504, 506, 505, 507 };
	private static final int[] TABLE_MARGINS = { 1003, 1005, 1004, 1006 };
	/** sprmTDefTableShd, sprmTDefTableShd2nd and 3rd: the fills of cells 0-21, 22-43 and 44-62. */
	private static final int[] TABLE_SHADING = { 0xD612, 0xD616, 0xD60C };

	/** Style index to istd, the reverse of CharMap.getStyleId. */
	private final SparseIntArray styleMap;
	private final TableStyle2 styles;
	/** Gives each list's index its LFO number; null for a list level's own properties. */
	private final ListTables lists;
	/** The Data stream; null when no huge PAPX may be written. */
	private final StreamWriter data;

	public ChunkEncoder(SparseIntArray styleMap, TableStyle2 styles, ListTables lists, StreamWriter data) {
		this.styleMap = styleMap;
		this.styles = styles;
		this.lists = lists;
		this.data = data;
	}

	/** The sprms alone, without an istd, as a list level stores them. */
	public ChunkData encode(PropertySet props) {
		output.reset();
		writeParagraph(props);
		return output;
	}

	/** A paragraph (istd and sprms) at table depth {@code depth}, 0 outside tables. */
	public ChunkData encode(PropertySet props, int depth) throws IOException {
		beginPapx(props, depth);
		return finishPapx();
	}

	/** The paragraph that ends a cell. */
	public ChunkData encodeFlagged(PropertySet props, int depth, Flags table) throws IOException {
		beginPapx(props, depth);
		if (depth > 1) {
			writeBooleanSprm(0x244B, true);
		}
		return finishPapx();
	}

	/** The mark that ends a row, with the row's table properties and cells. */
	public ChunkData encodeFlaggedBlock(PropertySet props, int depth, Flags table) throws IOException {
		beginPapx(props, depth);
		if (depth > 1) {
			writeBooleanSprm(0x244B, true);
			writeBooleanSprm(0x244C, true);
		} else {
			writeBooleanSprm(0x2417, true);
		}
		writeRow(table);
		return finishPapx();
	}

	private void beginPapx(PropertySet props, int depth) {
		output.reset();
		IntValue2 style = props == null ? null : (IntValue2) props.get(0);
		output.writeShort((short) (style == null ? 0 : styleMap.get(style.getValue())));
		writeParagraph(props);
		if (depth > 0) {
			writeBooleanSprm(0x2416, true);
			writeIntSprm(0x6649, depth);
		}
	}

	/** A PAPX too long for a FKP page keeps its istd and points at its sprms in the data stream. */
	private ChunkData finishPapx() throws IOException {
		if (output.length > MAX_FKP_PAPX && data != null) {
			byte[] sprms = java.util.Arrays.copyOfRange(output.bytes, 2, output.length);
			short istd = (short) ((output.bytes[0] & 0xFF) | (output.bytes[1] << 8));
			data.seek(StreamWriter.SeekOrigin.end, 0);
			int offset = (int) data.position;
			data.writeShort((short) sprms.length);
			data.writeBytes(sprms);
			output.reset();
			output.writeShort(istd);
			writeIntSprm(0x6646, offset);
		}
		return output;
	}

	private void writeParagraph(PropertySet props) {
		if (props == null) {
			return;
		}
		writeWordValueSprm(props, 200, 0x845E);
		writeWordValueSprm(props, 201, 0x845D);
		writeWordValueSprm(props, 202, 0x8460);
		writeWordValueSprm(props, 203, 0xA413);
		writeWordValueSprm(props, 204, 0xA414);
		IntValue2 line = (IntValue2) props.get(206);
		if (line != null) {
			// Rule 0 is a multiple of 240, 1 at least and 2 exactly the height, written negative.
			IntValue2 rule = (IntValue2) props.get(205);
			int kind = rule == null ? 0 : rule.getValue();
			output.writeShort((short) 0x6412);
			output.writeShort((short) (kind == 2 ? -line.getValue() : line.getValue()));
			output.writeShort((short) (kind == 0 ? 1 : 0));
		}
		writeByteValueSprm(props, 208, 0x2461);
		IntValue2 list = (IntValue2) props.get(209);
		if (list != null && lists != null) {
			writeWordSprm(0x460B, list.getValue() < 0 ? 0 : lists.indexMap.get(list.getValue()));
		}
		writeByteValueSprm(props, 210, 0x260A);
		writeTableCellSprm(props, 213, 211, 212, 0xC64D);
		writeBorderRecord(props, 214, 0xC64E);
		writeBorderRecord(props, 216, 0xC64F);
		writeBorderRecord(props, 215, 0xC650);
		writeBorderRecord(props, 217, 0xC651);
		writeBorderRecord(props, 218, 0xC652);
		writeFlagSprm(props, 220, 0x2441);
	}

	private void writeRow(Flags table) {
		PropertySet tableProps = table.tableProperties;
		PropertySet rowProps = table.rowProperties;
		int count = Math.min(table.cells.size(), 63);
		PropertyValue tableWidth = find(rowProps, tableProps, 1000);
		int total = tableWidth instanceof Width && ((Width) tableWidth).getType() >= 2 ? twips(tableWidth, 0) : 0;

		// sprmTDefTable: the cell boundaries from the table's indent, then a TC80 per cell.
		output.writeShort((short) 0xD608);
		output.writeShort((short) (1 + 2 * (count + 1) + 20 * count + 1));
		output.writeByte((byte) count);
		int x = twips(find(rowProps, tableProps, 1002), 0);
		output.writeShort((short) x);
		for (int i = 0; i < count; i++) {
			x += cellWidth(table.cells.get(i), total);
			output.writeShort((short) x);
		}
		for (int i = 0; i < count; i++) {
			PropertySet cell = table.cells.get(i);
			Width width = cell == null ? null : (Width) cell.get(503);
			int flags = 0;
			IntValue2 merge = cell == null ? null : (IntValue2) cell.get(519);
			if (merge != null) {
				flags |= (merge.getValue() == 1 ? 1 : 3) << 5;
			}
			IntValue2 align = cell == null ? null : (IntValue2) cell.get(514);
			if (align != null) {
				flags |= (align.getValue() == 3 ? 2 : align.getValue() & 1) << 7;
			}
			flags |= widthType(width) << 9;
			output.writeShort((short) flags);
			output.writeShort((short) widthValue(width));
			for (int b = 0; b < 16; b++) {
				output.writeByte((byte) 0);
			}
		}

		// A table without a style of its own takes the default table style.
		if ((tableProps == null || tableProps.get(0) == null) && styles != null && styles.getBorderIndex() != -1) {
			writeWordSprm(0x563A, styleMap.get(styles.getBorderIndex()));
		}
		writeTableProperties(tableProps);
		writeTableProperties(rowProps);

		for (int i = 0; i < count; i++) {
			PropertySet cell = table.cells.get(i);
			if (cell == null) {
				continue;
			}
			// sprmTSetBrc and sprmTCellPadding, sides of equal value together
			int done = 0;
			for (int side = 0; side < 4; side++) {
				BorderValue border = (BorderValue) cell.get(CELL_BORDERS[side]);
				if ((done & 1 << side) != 0 || border == null || border.isDefault()) {
					continue;
				}
				int sides = sidesLike(cell, CELL_BORDERS, side, border);
				done |= sides;
				output.writeShort((short) 0xD62F);
				output.writeByte((byte) 11);
				output.writeByte((byte) i);
				output.writeByte((byte) (i + 1));
				output.writeByte((byte) sides);
				writeBorderData(border);
			}
			writeSides(cell, CELL_MARGINS, 0xD632, i);
		}

		// sprmTDefTableShd, which LibreOffice reads, and sprmTDefTableShdRaw (and 2nd, 3rd of each for cells from 22, 44):
		// a shading per cell, nil where a cell has none
		boolean shaded = false;
		for (int i = 0; i < count; i++) {
			shaded |= table.cells.get(i) != null && table.cells.get(i).get(517) != null;
		}
		for (int first = 0; shaded && first < count; first += 22) {
			int last = Math.min(first + 22, count);
			for (int sprm : new int[] { TABLE_SHADING[first / 22], 0xD670 + first / 22 }) {
				output.writeShort((short) sprm);
				output.writeByte((byte) (10 * (last - first)));
				for (int i = first; i < last; i++) {
					PropertySet cell = table.cells.get(i);
					IntValue2 pattern = cell == null ? null : (IntValue2) cell.get(517);
					boolean nil = pattern == null;
					output.writeInt(nil ? -1 : colorValueOf(cell, 515));
					output.writeInt(nil ? -1 : colorValueOf(cell, 516));
					output.writeShort((short) (nil ? 0xFFFF : pattern.getValue()));
				}
			}
		}
	}

	private void writeTableProperties(PropertySet props) {
		if (props == null) {
			return;
		}
		IntValue2 style = (IntValue2) props.get(0);
		if (style != null) {
			writeWordSprm(0x563A, styleMap.get(style.getValue()));
		}
		writeWordValueSprm(props, 1013, 0x548A);
		writeBidiFlagSprm(props, 1017, 0x560B);
		Width width = (Width) props.get(1000);
		if (width != null) {
			output.writeShort((short) 0xF614);
			writeWidth(width);
		}
		IntValue2 height = (IntValue2) props.get(1102);
		IntValue2 rule = (IntValue2) props.get(1103);
		if (height != null || rule != null) {
			// 0 is auto, a positive height at least and a negative one exactly that high
			int h = height == null || rule == null || rule.getValue() == 0 ? 0 : height.getValue();
			writeWordSprm(0x9407, rule != null && rule.getValue() == 1 ? -h : h);
		}
		writeTableCellSprm(props, 1016, 1014, 1015, 0xD660);
		Width spacing = (Width) props.get(1001);
		if (spacing != null) {
			output.writeShort((short) 0xD633);
			output.writeByte((byte) 6);
			output.writeByte((byte) 0);
			output.writeByte((byte) 1);
			output.writeByte((byte) 0x0F);
			writeWidth(spacing);
		}
		writeSides(props, TABLE_MARGINS, 0xD634, 0);
		// sprmTTableBorders: the six sides, an empty border where one is not set
		int[] sides = { 1007, 1009, 1008, 1010, 1011, 1012 };
		boolean any = false;
		for (int key : sides) {
			any |= props.get(key) != null && !((BorderValue) props.get(key)).isDefault();
		}
		if (any) {
			output.writeShort((short) 0xD613);
			output.writeByte((byte) 48);
			for (int key : sides) {
				BorderValue border = (BorderValue) props.get(key);
				if (border == null || border.isDefault()) {
					output.writeInt(0);
					output.writeInt(0);
				} else {
					writeBorderData(border);
				}
			}
		}
	}

	/** A CSSA sprm per group of sides with equal widths, for cell {@code index}. */
	private void writeSides(PropertySet props, int[] keys, int opcode, int index) {
		int done = 0;
		for (int side = 0; side < 4; side++) {
			Width width = (Width) props.get(keys[side]);
			if ((done & 1 << side) != 0 || width == null || width.getType() == 0) {
				continue;
			}
			int sides = sidesLike(props, keys, side, width);
			done |= sides;
			output.writeShort((short) opcode);
			output.writeByte((byte) 6);
			output.writeByte((byte) index);
			output.writeByte((byte) (index + 1));
			output.writeByte((byte) sides);
			writeWidth(width);
		}
	}

	private static int sidesLike(PropertySet props, int[] keys, int side, PropertyValue value) {
		int sides = 1 << side;
		for (int other = side + 1; other < 4; other++) {
			PropertyValue next = props.get(keys[other]);
			if (next != null && value.isEqualTo(next)) {
				sides |= 1 << other;
			}
		}
		return sides;
	}

	/** A FTSWWidth: the unit code SprmProcessor.readWidth reads, then the value. */
	private void writeWidth(Width width) {
		output.writeByte((byte) widthType(width));
		output.writeShort((short) widthValue(width));
	}

	/** 0 nil, 1 auto, 2 fiftieths of a percent, 3 twips. */
	private static int widthType(Width width) {
		if (width == null || width.getType() == 0) {
			return 0;
		}
		return width.getType() == 5 ? 1 : width.getType() == 1 ? 2 : 3;
	}

	private static int widthValue(Width width) {
		int type = widthType(width);
		return type == 2 ? (int) width.getValue() : type == 3 ? (int) width.getRoundedValue() : 0;
	}

	/** The cell's width in twips; a percentage of the table's width, else the default cell width. */
	private static int cellWidth(PropertySet cell, int tableWidth) {
		Width width = cell == null ? null : (Width) cell.get(503);
		if (width != null && width.getType() == 1 && tableWidth > 0) {
			return (int) (tableWidth * width.getValue() / 5000);
		}
		return twips(width, twips(CellProperties.DEFAULT.get(503), 0));
	}

	private static int twips(PropertyValue value, int fallback) {
		if (value instanceof Width && ((Width) value).getType() >= 2 && ((Width) value).getType() <= 4) {
			return (int) ((Width) value).getRoundedValue();
		}
		return fallback;
	}

	private static PropertyValue find(PropertySet first, PropertySet second, int key) {
		PropertyValue value = first == null ? null : first.get(key);
		return value != null || second == null ? value : second.get(key);
	}
}
