/*
 * Builds a TableCellMargins for a tcMar element while it is parsed. Each recognised side child
 * gets its own TwipsMeasureHandler, whose result comes back through addChild and is added to the
 * shared margins object. finish then hands that object to the listener given at construction.
 * Unrecognised children go to parser.delegateToSubtree.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CellMargins extends XmlElementHandler implements TwipsMeasureHandler.CellMarginListener {
	public static interface Listener {
		void accept(TableCellMargins margins);
	}

	/**
	 * Created once per handler and filled in place. The listener receives this same instance, not
	 * a copy made here.
	 */
	private TableCellMargins margins;
	private Listener listener;

	public CellMargins(Listener listener) {
		super("tcMar");
		this.listener = listener;
		this.margins = new TableCellMargins();
		this.margins.setName("tcMar");
	}

	@Override
	protected final void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(margins);
	}

	@Override
	public final void startElement(String uri, Attributes attributes,
			XmlParser parser) throws ParseException3 {
		super.startElement(uri, attributes, parser);
	}

	@Override
	public final void startChild(XmlParser parser, String name,
			Attributes attributes) throws SAXException {
		String localName = localName(name, parser);
		// Both the start/left and end/right spellings are accepted. Each TwipsMeasureHandler is
		// given the element name it was created for, so the side it measures is known to it.
		if ("top".equals(localName)) {
			pushChild(new TwipsMeasureHandler(this, "top"), parser, name, attributes);
			return;

		}
		if ("start".equals(localName)) {
			pushChild(new TwipsMeasureHandler(this, "start"), parser, name, attributes);
			return;

		}
		if ("left".equals(localName)) {
			pushChild(new TwipsMeasureHandler(this, "left"), parser, name, attributes);
			return;

		}
		if ("bottom".equals(localName)) {
			pushChild(new TwipsMeasureHandler(this, "bottom"), parser, name, attributes);
			return;

		}
		if ("end".equals(localName)) {
			pushChild(new TwipsMeasureHandler(this, "end"), parser, name, attributes);
			return;

		}
		if ("right".equals(localName)) {
			pushChild(new TwipsMeasureHandler(this, "right"), parser, name, attributes);
			return;

		}
		parser.delegateToSubtree();
	}

	@Override
	public final void addChild(CellMarginChild cellMarginChild) {
		margins.addChild(cellMarginChild);
	}

}
