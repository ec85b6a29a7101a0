/*
 * Turns a gradFill element into a GradientFillElement. startElement copies two attributes, and the
 * gsLst, lin, path and tileRect children are parsed by pushed handlers whose results return
 * through the accept and addChild overloads. The -1000 passed to super is the same value given to
 * findNamespace when child names are resolved. finish delivers the model to the GradFillCallback
 * after super.finish.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one GradientFillElement named "gradFill" and delivers it after super.complete.
 */
public final class GradFillHandler extends XmlElementHandler implements
		GradStopListHandler.GradStopListCallback,
		LinHandler.Callback,
		GradientPathHandler.GradientPathListener,
		SrcRectHandler.Callback {
	private GradFillCallback listener;
	private GradientFillElement gradFill;

	public interface GradFillCallback {
		public void accept(GradientFillElement obj);
	}

	public GradFillHandler(GradFillCallback listener) {
		super(-1000, "gradFill");
		this.listener = listener;
		gradFill = new GradientFillElement();
		gradFill.setName("gradFill");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(gradFill);
	}

	@Override
	public void startElement(String localName, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(localName, attrs, parser);
		String tmp;
		// flip and rotWithShape are looked up by unqualified name, unlike FldCharHandler, which
		// prefixes its keys. flip is stored in label and rotWithShape in description, both as raw
		// strings.
		tmp = attrs.getValue("flip");
		if (tmp != null) {
			gradFill.label = tmp;
		}
		tmp = attrs.getValue("rotWithShape");
		if (tmp != null) {
			gradFill.description = tmp;
		}
	}

	@Override
	public void startChild(XmlParser parser, String localName, Attributes attrs) throws SAXException {
		String name = localName(localName, parser.findNamespace(-1000));
		if (("gsLst".equals(name))) {
			// The stop list comes back through accept(GradientStopListElement), not addChild, because
			// GradStopListHandler has its own callback interface.
			pushChild(new GradStopListHandler(this), parser, localName, attrs);
		}
		else if (("lin".equals(name))) {
			pushChild(new LinHandler(this), parser, localName, attrs);
		}
		else if (("path".equals(name))) {
			pushChild(new GradientPathHandler(this), parser, localName, attrs);
		}
		else if (("tileRect".equals(name))) {
			// tileRect is read by SrcRectHandler, which is given the explicit name tileRect.
			pushChild(new SrcRectHandler(this, "tileRect"), parser, localName, attrs);
		}
		else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public void accept(GradientStopListElement obj) {
		gradFill.addChild(obj);
	}

	@Override
	public void addChild(LinearShadeElement obj) {
		gradFill.addChild(obj);
	}

	@Override
	public void addChild(BlipFillChild obj) {
		gradFill.addChild(obj);
	}

	@Override
	public void accept(GradientPath obj) {
		gradFill.addChild(obj);
	}

}
