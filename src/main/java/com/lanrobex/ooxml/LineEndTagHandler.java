package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** The a:headEnd/a:tailEnd handler of LineElement: a LineEnd named by the tag, with the raw type, w and len. */
public class LineEndTagHandler extends XmlElementHandler {
	private final Listener listener;
	private LineEnd end;

	public LineEndTagHandler(Listener listener, String tag) {
		super(-1000, tag);
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attributes, XmlParser parser) throws ParseException3 {
		super.startElement(tag, attributes, parser);
		end = new LineEnd();
		end.setName(tagName);
		end.type = attributes.getValue("type");
		end.width = attributes.getValue("w");
		end.length = attributes.getValue("len");
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(end);
	}
	public static interface Listener {
		void accept(LineEndProps lineEnd);
	}
}
