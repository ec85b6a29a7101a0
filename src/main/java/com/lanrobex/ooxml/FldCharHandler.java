/*
 * Turns a fldChar element into a FieldCharNode. startElement copies three attributes onto the
 * node. The fldData, ffData and numberingChange children are parsed by pushed handlers whose
 * results come back through onText, accept and addChild. finish passes the node to its callback
 * after super.finish.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.FldCharHandler.FldCharCallback;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one FieldCharNode named "fldChar" and delivers it after super.complete.
 */
public final class FldCharHandler extends XmlElementHandler implements
		FfDataHandler.FfDataCallback,
		TextElementHandler.TextCallback,
		NumberingChangeHandler.Callback {
	private FldCharCallback listener;
	private FieldCharNode fldChar;

	public interface FldCharCallback {
		public void accept(FieldCharNode obj);
	}

	public FldCharHandler(FldCharCallback listener) {
		super("fldChar");
		this.listener = listener;
		fldChar = new FieldCharNode();
		fldChar.setName("fldChar");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(fldChar);
	}

	@Override
	public void startElement(String localName, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(localName, attrs, parser);
		String tmp;
		// Attribute keys are the prefix of findNamespace(-1) joined directly to the bare name, so
		// getValue matches on qualified names. An absent attribute leaves its node field
		// unchanged.
		String ns = parser.findNamespace(-1).prefix;
		tmp = attrs.getValue(ns + "fldCharType");
		if (tmp != null) {
			// fldCharType is stored in title, fldLock in alias and dirty in tag, all as raw
			// strings with no parsing.
			fldChar.title = tmp;
		}
		tmp = attrs.getValue(ns + "fldLock");
		if (tmp != null) {
			fldChar.alias = tmp;
		}
		tmp = attrs.getValue(ns + "dirty");
		if (tmp != null) {
			fldChar.tag = tmp;
		}
	}

	@Override
	public void startChild(XmlParser parser, String localName, Attributes attrs) throws SAXException {
		String name = localName(localName, parser);
		if (("fldData".equals(name))) {
			pushChild(new TextElementHandler(this, "fldData"), parser, localName, attrs);
		}
		else if (("ffData".equals(name))) {
			// FfDataHandler delivers its FormFieldProperties through accept(FormFieldProperties)
			// below.
			pushChild(new FfDataHandler(this), parser, localName, attrs);
		}
		else if (("numberingChange".equals(name))) {
			pushChild(new NumberingChangeHandler(this), parser, localName, attrs);
		}
		else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public void onText(TextContent obj) {
		fldChar.addChild(obj);
	}

	@Override
	public void accept(FormFieldProperties obj) {
		fldChar.addChild(obj);
	}

	@Override
	public void addChild(NumberingChangeElement obj) {
		fldChar.addChild(obj);
	}

}
