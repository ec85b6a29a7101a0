/*
 * Wraps a graphic element. Its graphicData child is parsed by GraphicDataHandler and added to a
 * Graphic, which goes to the listener when the element finishes. Every other child is delegated to
 * the parser.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GraphicParser extends XmlElementHandler implements GraphicDataHandler.GraphicDataCallback {
	public interface GraphicListener {
		void acceptGraphic(Graphic graphic);
	}
	
	private /* parent */ GraphicListener listener;
	
	/* self*/ private Graphic graphic;

	public GraphicParser(GraphicListener listener) {
		super(-1000, "graphic");
		this.listener = listener;
		graphic = new Graphic();
		graphic.setName("graphic");
	}
	
	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		
		listener.acceptGraphic(graphic);
	}
	
	@Override
	public void startElement(String uri, Attributes atts, XmlParser parser) throws ParseException3 {
		super.startElement(uri, atts, parser);
	}

	@Override
	public void startChild(final XmlParser parser, final String uri, final Attributes atts) throws SAXException {
		// The local name is resolved against the namespace found for key -1000, the same key given
		// to the base constructor, not through the localName(uri, parser) overload the other
		// parsers use.
		final String name = localName(uri, parser.findNamespace(-1000));
		
		if ("graphicData".equals(name)) {
			pushChild(new GraphicDataHandler(this), parser, uri, atts);
		}
		else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public void accept(GraphicData graphicData) {
		// Several graphicData children give several children on the Graphic; none replaces an
		// earlier one.
		graphic.addChild(graphicData);
	}

}
