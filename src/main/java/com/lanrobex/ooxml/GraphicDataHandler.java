/*
 * Turns a graphicData element into a GraphicData model. startElement copies the uri attribute, a
 * pic child is parsed with PictureElement and its result is stored in graphicData.props, and
 * finish passes the model to its callback.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GraphicDataHandler extends XmlElementHandler implements
		PictureElement.Listener {
	private GraphicDataCallback listener;
	private GraphicData graphicData;

	public interface GraphicDataCallback {
		public void accept(GraphicData obj);
	}

	public GraphicDataHandler(GraphicDataCallback listener) {
		super(-1000, "graphicData");
		this.listener = listener;
		graphicData = new GraphicData();
		graphicData.setName("graphicData");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(graphicData);
	}

	@Override
	public void startElement(String localName, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(localName, attrs, parser);
		String tmp;
		tmp = attrs.getValue("uri");
		if (tmp != null) {
			graphicData.uri = tmp;
		}
	}

	@Override
	public void startChild(XmlParser parser, String localName, Attributes attrs) throws SAXException {
		// Child names are resolved with findNamespace(-1002), not with the -1000 given to super.
		String name = localName(localName, parser.findNamespace(-1002));
		if (("pic".equals(name))) {
			pushChild(new PictureElement(this), parser, localName, attrs);
		}
		else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public void addChild(GraphicProperties obj) {
		// This is an assignment, not an add: with two pic children, the second result replaces the
		// first.
		graphicData.props = obj;
	}

}
