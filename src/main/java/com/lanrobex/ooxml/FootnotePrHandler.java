package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one SectionProperties2 named "footnotePr" and delivers it after super.complete. The child
 * set matches EndnotePrHandler, except that pos is read by FootnotePosHandler instead of
 * PositionHandler.
 */
public final class FootnotePrHandler extends ElementHandler2 implements
		IntValueHandler.Callback,
		FootnotePosHandler.Callback,
		NumFmtHandler.Callback,
		NumRestartHandler.Callback {
	private FootnotePrCallback listener;
	private SectionProperties2 footnotePr;

	public interface FootnotePrCallback {
		public void accept(SectionProperties2 obj);
	}

	public FootnotePrHandler(FootnotePrCallback listener) {
		super("footnotePr");
		this.listener = listener;
		footnotePr = new SectionProperties2();
		footnotePr.setName("footnotePr");
	}

	@Override
	protected void complete(XmlParser parser) throws ParseException3 {
		super.complete(parser);
		listener.accept(footnotePr);
	}

	@Override
	public void readAttributes(String localName, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.readAttributes(localName, attrs, parser);
	}

	@Override
	public void startChild(XmlParser parser, String localName, Attributes attrs) throws SAXException {
		String name = resolveName(localName, parser);
		if (("pos".equals(name))) {
			startChild(new FootnotePosHandler(this), parser, localName, attrs);
		}
		else if (("numFmt".equals(name))) {
			startChild(new NumFmtHandler(this), parser, localName, attrs);
		}
		else if (("numStart".equals(name))) {
			// numStart shares IntValueHandler; the tag string names the value.
			startChild(new IntValueHandler(this, "numStart"), parser, localName, attrs);
		}
		else if (("numRestart".equals(name))) {
			startChild(new NumRestartHandler(this), parser, localName, attrs);
		}
		else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public void addChild(SectionPageSetup obj) {
		// Children are appended in arrival order; a repeated element adds another entry.
		footnotePr.addChild(obj);
	}

	@Override
	public void addChild(DrawingProperties obj) {
		footnotePr.addChild(obj);
	}

	@Override
	public void addChild(HeaderReference obj) {
		footnotePr.addChild(obj);
	}

	@Override
	public void addChild(DrawingGraphic obj) {
		footnotePr.addChild(obj);
	}

}
