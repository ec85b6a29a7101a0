package com.lanrobex.ooxml;

import org.apache.poi.ss.util.CellReference;

/** A cell reference such as "B3" or "$B$3": a 0-based row and column. */
public class CellPosition {
	private final int row;
	private final int column;

	/** Reads a reference; a sheet name before '!' and '$' marks are passed over. */
	public CellPosition(String reference) {
		String[] parts = splitReference(reference);
		column = columnIndex(parts[1]);
		row = Integer.parseInt(parts[2].replace("$", "")) - 1;
	}

	public CellPosition(int row, int column) {
		this.row = row;
		this.column = column;
	}

	/** The 0-based index of column letters: "A" is 0, "Z" 25, "AA" 26; '$' is passed over. */
	public static int columnIndex(String letters) {
		int index = 0;
		for (int i = 0; i < letters.length(); i++) {
			char c = Character.toUpperCase(letters.charAt(i));
			if (c >= 'A' && c <= 'Z') {
				index = index * 26 + (c - 'A' + 1);
			}
		}
		return index - 1;
	}

	public String formatAsString() {
		return CellReference.convertNumToColString(column) + (row + 1);
	}

	public int getColumn() {
		return column;
	}

	public int getRow() {
		return row;
	}

	/** The sheet name (null without one), the column part and the row part, each with its '$'. */
	public static String[] splitReference(String reference) {
		int bang = reference.lastIndexOf('!');
		String cell = reference.substring(bang + 1);
		int i = cell.startsWith("$") ? 1 : 0;
		while (i < cell.length() && Character.isLetter(cell.charAt(i))) {
			i++;
		}
		return new String[] {bang < 0 ? null : reference.substring(0, bang), cell.substring(0, i), cell.substring(i)};
	}
}
