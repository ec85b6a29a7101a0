package com.lanrobex.ooxml;

import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LockElement extends ElementHandler2 {
	public LockElement(Object p0) {
		super(-6, "lock");
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface Listener {
		void addBevel(Bevel2 p0);
		void addBookmark(Bookmark2 p0);
		void addBorder(Border2 p0);
		void addBorder(Border3 p0);
		void addCellProperties(CellProperties5 p0);
		void addColumn(Column p0);
		void addColumnLayout(ColumnLayout p0);
		void addColumnProperties(ColumnProperties p0);
		void addDrawing(Drawing2 p0);
		void addField(Field2 p0);
		void addFill(Fill5 p0);
		void addFootnote(Footnote p0);
		void addFrame(Frame p0);
		void addGradient(Gradient p0);
		void addLineStyle(LineStyle4 p0);
		void addNumbering(Numbering2 p0);
		void addOutline(Outline p0);
	}
	public static interface LockListener {
		void onFill5(Fill5 p0);
	}
}
