/*
 * Collects gd children into a GeomGuideListElement. Each gd gets a fresh GdHandler whose result
 * returns through addChild, and finish passes the list to the GuideListCallback.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GuideListHandler extends XmlElementHandler implements
		GdHandler.Callback {
	private GuideListCallback listener;
	private GeomGuideListElement guideList;

	public interface GuideListCallback {
		public void accept(GeomGuideListElement obj);
	}

	/**
	 * typeName is used both as the element name given to super and as the model's name, so one
	 * class serves guide lists under different element names.
	 */
	public GuideListHandler(GuideListCallback listener, String typeName) {
		super(-1000, typeName);
		this.listener = listener;
		guideList = new GeomGuideListElement();
		guideList.setName(typeName);
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(guideList);
	}

	@Override
	public void startChild(XmlParser parser, String localName, Attributes attrs) throws SAXException {
		String name = localName(localName, parser.findNamespace(-1000));
		if (("gd".equals(name))) {
			pushChild(new GdHandler(this), parser, localName, attrs);
		}
		else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public void addChild(GuideEntry obj) {
		guideList.addChild(obj);
	}

}
