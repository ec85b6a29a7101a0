/*
 * Turns a footnotePr element into a FootnotePropertiesElement. pos, numFmt, numStart and
 * numRestart are dispatched to child handlers, and their results are collected through typed
 * addChild overloads. No attributes are read. Unmatched children go to parser.delegateToSubtree,
 * and finish hands the model to the FootnotePrCallback after super.finish returns.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one FootnotePropertiesElement named "footnotePr" and delivers it after super.complete. The child
 * set matches EndnotePrHandler, except that pos is read by FootnotePosHandler instead of
 * PositionHandler.
 */
public final class FootnotePrHandler extends XmlElementHandler implements
		IntValueHandler.Callback,
		FootnotePosHandler.Callback,
		NumFmtHandler.Callback,
		NumRestartHandler.Callback {
	private FootnotePrCallback listener;
	/**
	 * The model is created in the constructor, so each instance produces one model; a second
	 * footnotePr needs a new handler.
	 */
	private FootnotePropertiesElement footnotePr;

	public interface FootnotePrCallback {
		public void accept(FootnotePropertiesElement obj);
	}

	public FootnotePrHandler(FootnotePrCallback listener) {
		super("footnotePr");
		this.listener = listener;
		footnotePr = new FootnotePropertiesElement();
		footnotePr.setName("footnotePr");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		// If super.finish throws ParseException3, the callback is not invoked and the model is not
		// delivered.
		listener.accept(footnotePr);
	}

	@Override
	public void startElement(String localName, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(localName, attrs, parser);
	}

	@Override
	public void startChild(XmlParser parser, String localName, Attributes attrs) throws SAXException {
		String name = localName(localName, parser);
		if (("pos".equals(name))) {
			pushChild(new FootnotePosHandler(this), parser, localName, attrs);
		}
		else if (("numFmt".equals(name))) {
			pushChild(new NumFmtHandler(this), parser, localName, attrs);
		}
		else if (("numStart".equals(name))) {
			// numStart is the only child here read by the generic IntValueHandler; the other three
			// children have dedicated handlers.
			pushChild(new IntValueHandler(this, "numStart"), parser, localName, attrs);
		}
		else if (("numRestart".equals(name))) {
			pushChild(new NumRestartHandler(this), parser, localName, attrs);
		}
		else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public void addChild(SectionPageSetup obj) {
		footnotePr.addChild(obj);
	}

	@Override
	public void addChild(NoteNumFmtElement obj) {
		footnotePr.addChild(obj);
	}

	@Override
	public void addChild(IntValElement obj) {
		footnotePr.addChild(obj);
	}

	@Override
	public void addChild(NumRestartElement obj) {
		footnotePr.addChild(obj);
	}

}
