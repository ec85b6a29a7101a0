/*
 * Parses a tblPrEx element into a TableRowPropertiesEx. It reads no attributes, starts one typed
 * child handler per recognised tag with itself as listener, and appends each result in the
 * callbacks below; finish then passes the object on. TablePropertiesExceptionChangeHandler uses it
 * for the tblPrEx inside a change record. Because it has no tblPrExChange branch, a record cannot
 * nest another.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.TblBordersHandler.TblBordersListener;
import com.lanrobex.ooxml.TblCellMarHandler.TblCellMarListener;
import org.xml.sax.SAXException;

public final class TablePropertiesExceptionHandler extends XmlElementHandler implements JcHandler.Listener, TwipsMeasureHandler.Listener, ShadingParser.Listener, TblBordersListener, TblCellMarListener, TableLayoutHandler.Listener, TableLookHandler.Listener {

	public static interface Listener {
		void accept(TableRowPropertiesEx exceptionProperties);
	}

	private Listener											listener;
	/**
	 * One object per handler instance: every callback appends to it and it is never reset.
	 */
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

	@Override
	public final void startChild(XmlParser p, String name, org.xml.sax.Attributes attributes2) throws SAXException {
		String actualName = localName(name, p);
		// tblW, tblCellSpacing and tblInd share TwipsMeasureHandler and one callback,
		// acceptChild(TwipsMeasure). The tag string given to each handler is the only thing that
		// tells them apart.
		if ("tblW".equals(actualName)) {
			pushChild(new TwipsMeasureHandler(this, "tblW"), p, name, attributes2);
			return;
		}

		if ("jc".equals(actualName)) {
			pushChild(new JcHandler(this), p, actualName, attributes2);
			return;
		}

		if ("tblCellSpacing".equals(actualName)) {
			pushChild(new TwipsMeasureHandler(this, "tblCellSpacing"), p, name, attributes2);
			return;
		}

		if ("tblInd".equals(actualName)) {
			pushChild(new TwipsMeasureHandler(this, "tblInd"), p, name, attributes2);
			return;
		}

		if ("tblBorders".equals(actualName)) {
			pushChild(new TblBordersHandler(this), p, name, attributes2);
			return;
		}

		if ("shd".equals(actualName)) {
			pushChild(new ShadingParser(this), p, name, attributes2);
			return;
		}

		if ("tblLayout".equals(actualName)) {
			pushChild(new TableLayoutHandler(this), p, name, attributes2);
			return;
		}

		if ("tblCellMar".equals(actualName)) {
			pushChild(new TblCellMarHandler(this), p, name, attributes2);
			return;
		}

		if ("tblLook".equals(actualName)) {
			pushChild(new TableLookHandler(this), p, name, attributes2);
			return;
		}

		// Tags without a branch, tblPrExChange included, are delegated and never reach the object
		// built here.
		p.delegateToSubtree();
	}

	/**
	 * For a tblPrEx holding tblW then tblInd, this runs twice, once per handler, and the object
	 * gets two TwipsMeasure children.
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
	public final void accept(TableBordersElement child) {
		exceptionProperties.addChild(child);
	}

	@Override
	public final void acceptChild(ShadingElement child) {
		exceptionProperties.addChild(child);
	}

	@Override
	public final void acceptChild(TableLayoutElement child) {
		exceptionProperties.addChild(child);
	}

	@Override
	public final void accept(TableCellMarginDefaults value) {
		exceptionProperties.addChild(value);
	}

	@Override
	public final void acceptChild(TableLook child) {
		exceptionProperties.addChild(child);
	}
}
