package com.lanrobex.ooxml;

/**
 * A deletion of length characters at position in a text model: the text and everything the trees
 * and property tables held there. Deletions that follow each other backwards (backspace) merge
 * into one. A tree that held nothing in the range only had its later keys pulled down; undoing
 * and doing again move them back and forth here.
 */
public class TableChangeState extends StyleChangeBundle {
	public int length;
	public int position;

	public TableChangeState(TextModel2 document, int position, int length) {
		super(document);
		this.position = position;
		this.length = length;
	}

	@Override
	public void revert() {
		super.revert();
		if (spanChange == null) {
			document.spanTree.extendAt(position, length);
		}
		if (numberingChange == null) {
			document.paragraphTree.extendAt(position, length);
		}
		if (markerChange == null) {
			document.sectionTree.extendAt(position, length);
		}
		if (sectionChange == null) {
			document.tableTree.extendAt(position + 1, length);
		}
	}

	@Override
	public void applyToDocument() {
		super.applyToDocument();
		if (spanChange == null) {
			document.spanTree.deleteRange(position, position + length);
		}
		if (numberingChange == null) {
			document.paragraphTree.deleteRange(position, position + length);
		}
		if (markerChange == null) {
			document.sectionTree.deleteRange(position, position + length);
		}
		if (sectionChange == null) {
			document.tableTree.deleteRange(position + 1, position + 1 + length);
		}
	}
}
