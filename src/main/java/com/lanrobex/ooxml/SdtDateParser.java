package com.lanrobex.ooxml;

import org.xml.sax.SAXException;

/**
 * Collects a date element into a SdtDateElement named "date". Its fullDate attribute goes into
 * text and the child settings go into the children list.
 */
public final class SdtDateParser extends XmlElementHandler implements CalendarHandler.Listener, LanguageHandler.Listener, StoreMappedDataAsHandler.Listener, StringValueHandler.Listener {

	public static interface Listener {
		void accept(SdtDateElement content);
	}

	private Listener									listener;
	private SdtDateElement								date;

	public SdtDateParser(Listener listener) {
		super("date");

		this.listener = listener;
		this.date = new SdtDateElement();
		date.setName("date");
	}

	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);

		listener.accept(date);
	}

	/**
	 * Attribute names are built from the prefix of the namespace returned by findNamespace(-1).
	 * When fullDate is absent, text keeps the value the new SdtDateElement starts with.
	 */
	@Override
	public final void startElement(String schemaName, org.xml.sax.Attributes attributes2, XmlParser p) throws ParseException3 {
		super.startElement(schemaName, attributes2, p);
		{
			String ns = p.findNamespace(-1).prefix;
			String value = null;

			value = attributes2.getValue(ns + "fullDate");
			if (value != null) date.text = value;
		}
	}

	@Override
	public final void startChild(XmlParser p, String name, org.xml.sax.Attributes attributes2) throws SAXException {
		String actualName = localName(name, p);
		if ("dateFormat".equals(actualName)) {
			pushChild(new StringValueHandler(this, "dateFormat"), p, name, attributes2);
			return;
		}

		if ("lid".equals(actualName)) {
			pushChild(new LanguageHandler(this), p, name, attributes2);
			return;
		}

		if ("storeMappedDataAs".equals(actualName)) {
			pushChild(new StoreMappedDataAsHandler(this), p, name, attributes2);
			return;
		}

		if ("calendar".equals(actualName)) {
			pushChild(new CalendarHandler(this), p, name, attributes2);
			return;
		}

		p.delegateToSubtree();
	}

	@Override
	public final void acceptChild(StringValElement child) {
		date.addChild(child);
	}

	@Override
	public final void acceptChild(LanguageIdElement child) {
		date.addChild(child);
	}

	@Override
	public final void acceptChild(StoreMappedDataAs child) {
		date.addChild(child);
	}

	@Override
	public final void acceptChild(Properties child) {
		date.addChild(child);
	}
}
