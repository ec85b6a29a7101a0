/*
 * Turns a ddList form-field element into a DdListElement. result and default2 are read by
 * IntValueHandler instances and each listEntry by a StringValueHandler; their results return
 * through the two addChild overloads before finish passes the model to the callback. Any other
 * child goes to parser.delegateToSubtree.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one DdListElement named "ddList" for a drop-down list form field, delivered after
 * super.complete.
 */
public final class DdListHandler extends XmlElementHandler implements
		IntValueHandler.Callback,
		StringValueHandler.Callback {
	private DdListCallback listener;
	private DdListElement ddList;

	public interface DdListCallback {
		public void accept(DdListElement obj);
	}

	public DdListHandler(DdListCallback listener) {
		super("ddList");
		this.listener = listener;
		ddList = new DdListElement();
		ddList.setName("ddList");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(ddList);
	}

	@Override
	public void startElement(String localName, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(localName, attrs, parser);
	}

	@Override
	public void startChild(XmlParser parser, String localName, Attributes attrs) throws SAXException {
		String name = localName(localName, parser);
		if (("result".equals(name))) {
			pushChild(new IntValueHandler(this, "result"), parser, localName, attrs);
		}
		else if (("default2".equals(name))) {
			// Here default2 is read as an integer. TextInputHandler reads a default2 child with
			// StringValueHandler, and CheckBoxHandler uses OnOffHandler.
			pushChild(new IntValueHandler(this, "default2"), parser, localName, attrs);
		}
		else if (("listEntry".equals(name))) {
			// A new StringValueHandler is pushed for every listEntry, so repeated entries each get
			// their own handler.
			pushChild(new StringValueHandler(this, "listEntry"), parser, localName, attrs);
		}
		else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public void addChild(IntValElement obj) {
		ddList.addChild(obj);
	}

	@Override
	public void addChild(StringValElement obj) {
		ddList.addChild(obj);
	}

}
