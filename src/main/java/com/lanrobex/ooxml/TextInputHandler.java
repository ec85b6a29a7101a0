/*
 * Turns a textInput form-field element into a TextInputElement. The type, default2, maxLength and
 * format children are parsed by pushed handlers whose results come back through the three addChild
 * overloads. finish passes the model to the TextInputCallback, which FfDataHandler implements to
 * attach it to ffData.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds one TextInputElement named "textInput" for a text-input form field and passes it to the callback
 * after super.complete.
 */
public final class TextInputHandler extends XmlElementHandler implements
		IntValueHandler.Callback,
		TypeHandler.Callback,
		StringValueHandler.Callback {
	private TextInputCallback listener;
	private TextInputElement textInput;

	public interface TextInputCallback {
		public void accept(TextInputElement obj);
	}

	public TextInputHandler(TextInputCallback listener) {
		super("textInput");
		this.listener = listener;
		textInput = new TextInputElement();
		textInput.setName("textInput");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(textInput);
	}

	@Override
	public void startElement(String localName, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(localName, attrs, parser);
	}

	@Override
	public void startChild(XmlParser parser, String localName, Attributes attrs) throws SAXException {
		String name = localName(localName, parser);
		if (("type".equals(name))) {
			pushChild(new TypeHandler(this), parser, localName, attrs);
		}
		else if (("default2".equals(name))) {
			// default2 and format share StringValueHandler and differ only in the name string.
			// default2 is text here, whereas DdListHandler reads it as an integer.
			pushChild(new StringValueHandler(this, "default2"), parser, localName, attrs);
		}
		else if (("maxLength".equals(name))) {
			// maxLength is the only child in this handler read by IntValueHandler.
			pushChild(new IntValueHandler(this, "maxLength"), parser, localName, attrs);
		}
		else if (("format".equals(name))) {
			pushChild(new StringValueHandler(this, "format"), parser, localName, attrs);
		}
		else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public void addChild(FormFieldName obj) {
		textInput.addChild(obj);
	}

	@Override
	public void addChild(StringValElement obj) {
		textInput.addChild(obj);
	}

	@Override
	public void addChild(IntValElement obj) {
		textInput.addChild(obj);
	}

}
