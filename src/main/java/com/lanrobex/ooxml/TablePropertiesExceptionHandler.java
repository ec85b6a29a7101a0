package com.lanrobex.ooxml;

import org.xml.sax.SAXException;

/**
 * Parses a tblPrEx element into a TableRowPropertiesEx. It accepts only the subset of table
 * properties listed in handleChild: no style, position, overlap, band sizes, caption or
 * description. It also has no tblPrExChange branch, which is why
 * TablePropertiesExceptionChangeHandler uses it for the tblPrEx inside a change record.
 */
public final class TablePropertiesExceptionHandler extends ElementHandler2 implements JcHandler.Listener, TwipsMeasureHandler.Listener, ShadingHandler2.Listener, TblBordersListener, TblCellMarListener, TableLayoutHandler.Listener, TableLookHandler.Listener {

	public static interface Listener {
		void accept(TableRowPropertiesEx exceptionProperties);
	}

	private Listener											listener;
	private TableRowPropertiesEx								exceptionProperties;

	public TablePropertiesExceptionHandler(Listener listener) {
		super("tblPrEx");

		this.listener = listener;
		this.exceptionProperties = new TableRowPropertiesEx();
		exceptionProperties.setName("tblPrEx");
	}

	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);

		listener.accept(exceptionProperties);
	}

	@Override
	public final void startElement(String schemaName, org.xml.sax.Attributes attributes2, XmlParser p) throws ParseException3 {
		super.startElement(schemaName, attributes2, p);

	}

	/**
	 * Any other child, including tblPrExChange, goes to delegateToSubtree.
	 */
	@Override
	public final void handleChild(XmlParser p, String name, org.xml.sax.Attributes attributes2) throws SAXException {
		String actualName = resolveName(name, p);
		if ("tblW".equals(actualName)) {
			startChild(new TwipsMeasureHandler(this, "tblW"), p, name, attributes2);
			return;
		}

		if ("jc".equals(actualName)) {
			startChild(new JcHandler(this), p, actualName, attributes2);
			return;
		}

		if ("tblCellSpacing".equals(actualName)) {
			startChild(new TwipsMeasureHandler(this, "tblCellSpacing"), p, name, attributes2);
			return;
		}

		if ("tblInd".equals(actualName)) {
			startChild(new TwipsMeasureHandler(this, "tblInd"), p, name, attributes2);
			return;
		}

		if ("tblBorders".equals(actualName)) {
			startChild(new TblBordersHandler(this), p, name, attributes2);
			return;
		}

		if ("shd".equals(actualName)) {
			startChild(new ShadingHandler2(this), p, name, attributes2);
			return;
		}

		if ("tblLayout".equals(actualName)) {
			startChild(new TableLayoutHandler(this), p, name, attributes2);
			return;
		}

		if ("tblCellMar".equals(actualName)) {
			startChild(new TblCellMarHandler(this), p, name, attributes2);
			return;
		}

		if ("tblLook".equals(actualName)) {
			startChild(new TableLookHandler(this), p, name, attributes2);
			return;
		}

		p.delegateToSubtree();
	}

	/**
	 * Results are appended in completion order, and duplicates are kept.
	 */
	@Override
	public final void acceptChild(TwipsMeasure child) {
		exceptionProperties.addChild(child);
	}

	@Override
	public final void acceptChild(Justification child) {
		exceptionProperties.addChild(child);
	}

	@Override
	public final void acceptChild(TableBorders2 child) {
		exceptionProperties.addChild(child);
	}

	@Override
	public final void acceptChild(Shading2 child) {
		exceptionProperties.addChild(child);
	}

	@Override
	public final void acceptChild(TableLayout child) {
		exceptionProperties.addChild(child);
	}

	@Override
	public final void acceptChild(TableCellBorders2 value) {
		exceptionProperties.addChild(value);
	}

	@Override
	public final void acceptChild(TableLook child) {
		exceptionProperties.addChild(child);
	}
}
