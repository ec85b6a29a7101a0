/*
 * Collects the character data of one text element into a TextContent and records its space
 * attribute when present. characters may run several times before finish passes the finished
 * TextContent to the callback.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.TextElementHandler.TextCallback;
import java.nio.CharBuffer;

import org.xml.sax.Attributes;

public final class TextElementHandler extends AttributeElementHandler {
	public interface TextCallback {
		void onText(TextContent text);
	}

	private TextContent value;
	private TextCallback callback;

	public TextElementHandler(TextCallback callback, String name) {
		super(name);
		this.callback = callback;
		this.value = new TextContent();
		this.value.setName(name);
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		callback.onText(value);
	}

	@Override
	public void startElement(String uri, Attributes attributes, XmlParser parser) throws ParseException3 {
		super.startElement(uri, attributes, parser);

		// falls back to the "xml:" prefix when the namespace is not declared
		String xml = parser.findNamespace(-11) != null ? parser.findNamespace(-11).prefix : "xml:";
		// Attributes.getValue takes a qualified name, so the prefix has to match the document's
		// own; with the fallback, the lookup is for xml:space.
		String space = attributes.getValue(xml + "space");
		if (space != null) {
			this.value.space = space;
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws ParseException3 {
		CharBuffer buffer = CharBuffer.wrap(ch, start, length);
		String chunk = buffer.toString();
		// SAX may split one run of text over several characters calls, so chunks are appended. For
		// example, "Hel" followed by "lo" gives "Hello", and the first chunk simply replaces a
		// null text.
		this.value.text = this.value.text == null ? chunk : this.value.text + chunk;
	}
}
