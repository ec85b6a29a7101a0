package com.lanrobex.ooxml;

import java.util.List;

/**
 * A matrix (m:m): its properties (m:mPr), its column properties (the first child element, an
 * ElementNode with the column count and justification of m:mcPr) and its rows, laid out by
 * MatrixLayout.
 */
public class MatrixNode extends Atom {
	/** How a column's cells are justified (m:mcJc). */
	public enum Alignment {
		center, left, right
	}

	private final ElementProps label;
	private final List<ElementNode> childElements;
	private final List<MatrixRowNode> rows;

	public MatrixNode(ElementProps label, List<ElementNode> childElements, List<MatrixRowNode> rows) {
		this.label = label;
		this.childElements = childElements;
		this.rows = rows;
	}

	public List<ElementNode> getChildElements() {
		return childElements;
	}

	public ElementProps getLabel() {
		return label;
	}

	public List<MatrixRowNode> getRows() {
		return rows;
	}
}
