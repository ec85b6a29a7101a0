/*
 * Records one tracked change to table property exceptions. id, author and date come from the
 * element's attributes, and the nested tblPrEx is parsed by TablePropertiesExceptionHandler. That
 * handler has no tblPrExChange branch, so a change record holds the earlier properties without
 * another change inside.
 */
package com.lanrobex.ooxml;

import org.xml.sax.SAXException;

public final class TablePropertiesExceptionChangeHandler extends XmlElementHandler implements TablePropertiesExceptionHandler.Listener {

	public static interface Listener {
		void accept(TableRowPropertiesExChange exceptionChange);
	}

	private Listener											listener;
	private TableRowPropertiesExChange							exceptionChange;

	public TablePropertiesExceptionChangeHandler(Listener listener) {
		super("tblPrExChange");

		this.listener = listener;
		this.exceptionChange = new TableRowPropertiesExChange();
		exceptionChange.setName("tblPrExChange");
	}

	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);

		listener.accept(exceptionChange);
	}

	@Override
	public final void startElement(String schemaName, org.xml.sax.Attributes attributes2, XmlParser p) throws ParseException3 {
		super.startElement(schemaName, attributes2, p);
		{
			// Lookups use the prefix joined to the bare attribute name. Missing attributes are
			// skipped rather than set to null, so those fields keep whatever the new object starts
			// with.
			String ns = p.findNamespace(-1).prefix;
			String value = null;

			value = attributes2.getValue(ns + "id");
			if (value != null) exceptionChange.id = value;
			value = attributes2.getValue(ns + "author");
			if (value != null) exceptionChange.author = value;
			value = attributes2.getValue(ns + "date");
			if (value != null) exceptionChange.date = value;
		}
	}

	@Override
	public final void startChild(XmlParser p, String name, org.xml.sax.Attributes attributes2) throws SAXException {
		String actualName = localName(name, p);
		if ("tblPrEx".equals(actualName)) {
			pushChild(new TablePropertiesExceptionHandler(this), p, name, attributes2);
			return;
		}

		// Any child other than tblPrEx is delegated, and this class does not add it to the record.
		p.delegateToSubtree();
	}

	@Override
	public final void accept(TableRowPropertiesEx child) {
		exceptionChange.addChild(child);
	}
}
