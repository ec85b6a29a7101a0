/*
 * Turns an endnotePr element into an EndnotePrElement. Its pos, numFmt, numStart and numRestart
 * children are routed to dedicated child handlers, and what they deliver is collected through four
 * typed addChild overloads. No attributes are read; startElement only defers to the superclass.
 * Unknown children go to parser.delegateToSubtree. finish delivers the model to the callback only
 * if super.finish completes without throwing.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one EndnotePrElement named "endnotePr", which the callback receives only after super.complete
 * returns. The model is created once per instance, so each element needs a fresh handler.
 */
public final class EndnotePrHandler extends XmlElementHandler implements
		IntValueHandler.Callback,
		EndnotePosHandler.Callback,
		NumFmtHandler.Callback,
		NumRestartHandler.Callback {
	private EndnotePrCallback listener;
	private EndnotePrElement endnotePr;

	public interface EndnotePrCallback {
		public void accept(EndnotePrElement obj);
	}

	public EndnotePrHandler(EndnotePrCallback listener) {
		super("endnotePr");
		this.listener = listener;
		endnotePr = new EndnotePrElement();
		endnotePr.setName("endnotePr");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(endnotePr);
	}

	@Override
	public void startElement(String localName, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(localName, attrs, parser);
	}

	@Override
	public void startChild(XmlParser parser, String localName, Attributes attrs) throws SAXException {
		String name = localName(localName, parser);
		// pos uses EndnotePosHandler here, while FootnotePrHandler uses FootnotePosHandler for the
		// same child name; the numFmt and numRestart handlers are the same in both.
		if (("pos".equals(name))) {
			pushChild(new EndnotePosHandler(this), parser, localName, attrs);
		}
		else if (("numFmt".equals(name))) {
			pushChild(new NumFmtHandler(this), parser, localName, attrs);
		}
		else if (("numStart".equals(name))) {
			// numStart is the only child here read by the generic IntValueHandler, and so the only
			// one given an explicit name.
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
	public void addChild(EndnotePosElement obj) {
		endnotePr.addChild(obj);
	}

	@Override
	public void addChild(NoteNumFmtElement obj) {
		endnotePr.addChild(obj);
	}

	@Override
	public void addChild(IntValElement obj) {
		endnotePr.addChild(obj);
	}

	@Override
	public void addChild(NumRestartElement obj) {
		endnotePr.addChild(obj);
	}

}
