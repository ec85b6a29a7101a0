package com.lanrobex.ooxml;

/**
 * A slide table cell's properties as its layout and painter read them: lines 511 top, 512 left,
 * 513 bottom, 514 right, 515 and 516 the diagonals down and up (ShapeDefaults), 506 its fill, 501
 * its width (EMU) and, as CellProperties2 keeps them, 2410 to 2413 its left, top, right and bottom
 * margins (EMU; DrawingML's 0.1 and 0.05 inch when unset).
 */
public abstract class TableCellBase {
	protected abstract Property findProperty(int id);

	@SuppressWarnings("unchecked")
	private ColorWrapper<ShapeDefaults> line(int id) {
		return (ColorWrapper<ShapeDefaults>) findProperty(id);
	}

	private int length(int id, int unset) {
		Property p = findProperty(id);
		return p instanceof IntProperty ? ((IntProperty) p).getValue() : p instanceof LengthValue ? ((LengthValue) p).getValue() : unset;
	}

	public ColorWrapper<ShapeDefaults> getTop() {
		return line(511);
	}

	public ColorWrapper<ShapeDefaults> getLeft() {
		return line(512);
	}

	public ColorWrapper<ShapeDefaults> getBottom() {
		return line(513);
	}

	public ColorWrapper<ShapeDefaults> getRight() {
		return line(514);
	}

	public ColorWrapper<ShapeDefaults> getDiagonalDown() {
		return line(515);
	}

	public ColorWrapper<ShapeDefaults> getDiagonalUp() {
		return line(516);
	}

	public Fill3 getFill() {
		return (Fill3) findProperty(506);
	}

	public int getCellWidth() {
		return length(501, 0);
	}

	public int getLeftPadding() {
		return length(2410, 91440);
	}

	public int getTopPadding() {
		return length(2411, 45720);
	}

	public int getRightPadding() {
		return length(2412, 91440);
	}

	public int getBottomPadding() {
		return length(2413, 45720);
	}
}
