/*
 * Collects gradient stops. Each gs child gets a fresh GradStopHandler whose finish calls accept on
 * this handler, which adds the stop to gradStopList. finish then passes the full list to the
 * GradStopListCallback, such as GradFillHandler.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects gs elements into one GradientStopListElement named "gsLst", delivered after super.complete.
 */
public final class GradStopListHandler extends XmlElementHandler implements
		GradStopHandler.GradStopCallback {
	private GradStopListCallback listener;
	private GradientStopListElement gradStopList;

	public interface GradStopListCallback {
		public void accept(GradientStopListElement obj);
	}

	public GradStopListHandler(GradStopListCallback listener) {
		super(-1000, "gsLst");
		this.listener = listener;
		gradStopList = new GradientStopListElement();
		gradStopList.setName("gsLst");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(gradStopList);
	}

	/**
	 * There is no startElement override, so gsLst attributes are not read; children other than gs
	 * go to parser.delegateToSubtree.
	 */
	@Override
	public void startChild(XmlParser parser, String localName, Attributes attrs) throws SAXException {
		String name = localName(localName, parser.findNamespace(-1000));
		if (("gs".equals(name))) {
			pushChild(new GradStopHandler(this), parser, localName, attrs);
		}
		else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public void accept(GradientStopElement obj) {
		gradStopList.addChild(obj);
	}

}
