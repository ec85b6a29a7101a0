/*
 * Records one tracked change to table properties. startElement copies the id, author and date
 * attributes onto a TablePropertiesChange, and the only recognised child, tblPr, is parsed by
 * TablePropertiesHandler and added through accept. finish then passes the record to the listener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.SAXException;

public final class TablePropertiesChangeHandler extends XmlElementHandler implements TablePropertiesHandler.Listener {

	public static interface Listener {
		void accept(TablePropertiesChange change);
	}

	private Listener											listener;
	private TablePropertiesChange								change;

	public TablePropertiesChangeHandler(Listener listener) {
		super("tblPrChange");

		this.listener = listener;
		this.change = new TablePropertiesChange();
		change.setName("tblPrChange");
	}

	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);

		listener.accept(change);
	}

	@Override
	public final void startElement(String schemaName, org.xml.sax.Attributes attributes2, XmlParser p) throws ParseException3 {
		super.startElement(schemaName, attributes2, p);
		{
			// Each key is the namespace prefix joined directly to the local attribute name, with
			// nothing inserted between them. An absent attribute leaves that field as the new
			// TablePropertiesChange had it, so a change with no author keeps the default author.
			String ns = p.findNamespace(-1).prefix;
			String value = null;

			value = attributes2.getValue(ns + "id");
			if (value != null) change.id = value;
			value = attributes2.getValue(ns + "author");
			if (value != null) change.author = value;
			value = attributes2.getValue(ns + "date");
			if (value != null) change.date = value;
		}
	}

	@Override
	public final void startChild(XmlParser p, String name, org.xml.sax.Attributes attributes2) throws SAXException {
		String actualName = localName(name, p);
		if ("tblPr".equals(actualName)) {
			pushChild(new TablePropertiesHandler(this), p, name, attributes2);
			return;
		}

		p.delegateToSubtree();
	}

	@Override
	public final void accept(PreviousTableProperties child) {
		change.addChild(child);
	}
}
