/*
 * Parses a tcBorders element into a TableCellBordersElement. Each of the ten recognised edge or
 * diagonal children is parsed by its own BorderElement, labelled with that child's name. Every
 * result comes back through addChild and is passed to the shared borders object, and finish hands
 * that object to the listener. Other children go to delegateToSubtree, and the element's own
 * attributes are not read.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// <xsd:complexType name="CT_TcBorders">
public final class TcBorders extends XmlElementHandler implements BorderElement.Listener {
	public static interface Listener {
		void accept(TableCellBordersElement borders3);
	}

	/**
	 * One instance per handler. Every BorderElement result is passed to borders.addChild,
	 * including a second one when a side name repeats.
	 */
	private TableCellBordersElement borders;
	private Listener listener;

	public TcBorders(Listener listener) {
		super("tcBorders");
		this.listener = listener;
		this.borders = new TableCellBordersElement();
		this.borders.setName("tcBorders");
	}

	@Override
	protected final void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(borders);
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
		// Uses the same side names as tcMar, plus inside and diagonal borders. Both the start/left
		// and end/right spellings are accepted.
		if ("top".equals(localName)) {
			pushChild(new BorderElement(this, "top"), parser, name, attributes);
			return;

		}
		if ("start".equals(localName)) {
			pushChild(new BorderElement(this, "start"), parser, name, attributes);
			return;

		}
		if ("left".equals(localName)) {
			pushChild(new BorderElement(this, "left"), parser, name, attributes);
			return;

		}
		if ("bottom".equals(localName)) {
			pushChild(new BorderElement(this, "bottom"), parser, name, attributes);
			return;

		}
		if ("end".equals(localName)) {
			pushChild(new BorderElement(this, "end"), parser, name, attributes);
			return;

		}
		if ("right".equals(localName)) {
			pushChild(new BorderElement(this, "right"), parser, name, attributes);
			return;

		}
		if ("insideH".equals(localName)) {
			pushChild(new BorderElement(this, "insideH"), parser, name, attributes);
			return;

		}
		if ("insideV".equals(localName)) {
			pushChild(new BorderElement(this, "insideV"), parser, name, attributes);
			return;

		}
		if ("tl2br".equals(localName)) {
			pushChild(new BorderElement(this, "tl2br"), parser, name, attributes);
			return;

		}
		if ("tr2bl".equals(localName)) {
			pushChild(new BorderElement(this, "tr2bl"), parser, name, attributes);
			return;

		}
		parser.delegateToSubtree();
	}

	@Override
	public final void addChild(WordBorder border4) {
		borders.addChild(border4);
	}

}
