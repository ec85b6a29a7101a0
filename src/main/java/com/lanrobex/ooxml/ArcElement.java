package com.lanrobex.ooxml;

import com.lanrobex.ooxml.XmlParser.ParseListener;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ArcElement extends ElementHandler8 {
	public ArcElement(Group2 p0, boolean p1) {
		super(-5, "arc", p1);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface ArcListener {
		XmlParser.ParseListener getGroupListener();
		ContextHandler getShapeTypes();
		void onBevel2(Bevel2 p0);
		void onBookmark2(Bookmark2 p0);
		void onBorder2(Border2 p0);
		void onBorder3(Border3 p0);
		void onBorderProperties(BorderProperties p0);
		void onCaption(Caption p0);
		void onCellProperties5(CellProperties5 p0);
		void onColumn(Column p0);
		void onColumnLayout(ColumnLayout p0);
		void onColumnProperties(ColumnProperties p0);
		void onConnectorProperties(ConnectorProperties p0);
		void onDrawing2(Drawing2 p0);
		void onField2(Field2 p0);
		void onFill5(Fill5 p0);
		void onFooter(Footer p0);
		void onFootnote(Footnote p0);
		void onFrame(Frame p0);
		void onGradient(Gradient p0);
		void onHeader(Header p0);
		void onLineStyle4(LineStyle4 p0);
		void onNumbering2(Numbering2 p0);
		void onOutline(Outline p0);
		void onPicture5(Picture5 p0);
		void onShapeProperties6(ShapeProperties6 p0);
		void onTextBox3(TextBox3 p0);
		void onTextBoxProperties(TextBoxProperties p0);
	}
}
