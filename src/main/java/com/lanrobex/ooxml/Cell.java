package com.lanrobex.ooxml;

import com.lanrobex.internal.CellHyperlink;

/**
 * A cell. Its type is 0 number, 1 text, 2 formula, 3 blank, 4 boolean or 5 error; a formula cell
 * keeps the type of its cached result apart. A value set on a formula cell is that result.
 */
public class Cell {
	private final SheetRow row;
	private final int column;
	private int type = 3;
	private int resultType = 3;
	private double number;
	private boolean bool;
	private byte error;
	private RichText text;
	private String formula;
	private CellFormat format;
	private TextValue comment;
	CellHyperlink hyperlink;
	/** The merged range the cell lies in, rows in firstColumn..lastColumn, columns in firstRow..lastRow. */
	CellRangeRecord mergeRange;

	Cell(SheetRow row, int column) {
		this.row = row;
		this.column = column;
	}

	Workbook getWorkbook() {
		return row.getSheet().getWorkbook();
	}

	private void setValueType(int valueType) {
		if (type == 2) {
			resultType = valueType;
		} else {
			type = valueType;
		}
	}

	public boolean getBoolean() {
		return bool;
	}

	public boolean getBooleanValue() {
		return bool;
	}

	/** The cell's format, or the workbook's default format when it has none. */
	public CellFormat getCellFormat() {
		return format != null ? format : getWorkbook().getCellFormat(Workbook.defaultFormatIndex());
	}

	public CellFormat getCellStyle() {
		return getCellFormat();
	}

	public int getCellType() {
		return type;
	}

	public int getColumn() {
		return column;
	}

	public int getColumnIndex() {
		return column;
	}

	public TextValue getComment() {
		return comment;
	}

	public byte getErrorCode() {
		return error;
	}

	public byte getErrorValue() {
		return error;
	}

	/** The format set on the cell itself, or null. */
	public CellFormat getFormat() {
		return format;
	}

	public int getFormulaResultType() {
		return resultType;
	}

	public String getFormulaText() {
		return formula;
	}

	public CellHyperlink getHyperlink() {
		return hyperlink;
	}

	/** The merged range, its rows in firstColumn..lastColumn and its columns in firstRow..lastRow. */
	public CellRange3 getMergeRange() {
		return mergeRange;
	}

	/** The merged range with rows and columns under their own names. */
	public MergedCellRange getMergedRange() {
		return mergeRange == null ? null
				: new MergedCellRange(mergeRange.firstColumn, mergeRange.lastColumn, mergeRange.firstRow, mergeRange.lastRow);
	}

	public double getNumericValue() {
		return number;
	}

	public int getResultType() {
		return resultType;
	}

	public RichText getRichText() {
		return text;
	}

	public int getRow() {
		return row.getRowNum();
	}

	public int getRowIndex() {
		return row.getRowNum();
	}

	public String getStringValue() {
		return text != null ? text.getString() : "";
	}

	public int getType() {
		return type;
	}

	public void setBoolean(boolean value) {
		bool = value;
		setValueType(4);
	}

	public void setErrorCode(byte code) {
		error = code;
		setValueType(5);
	}

	public void setFormat(CellFormat format) {
		this.format = format;
	}

	public void setFormula(String formula) {
		this.formula = formula;
		type = 2;
	}

	public void setNumber(double value) {
		number = value;
		setValueType(0);
	}

	public void setRichText(RichText value) {
		text = value;
		setValueType(1);
	}

	public void setType(int type) {
		this.type = type;
	}

	/** Attaches a comment to the cell. */
	public void setValue(TextValue comment) {
		this.comment = comment;
	}
}
