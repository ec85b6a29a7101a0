package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** inkml:trace: a trace of a pen, its points as text, with its context, brush, duration and time offset. */
public class Trace extends ElementHandler implements TextConsumer {
	public String id;
	public String type;
	public String continuation;
	public String priorRef;
	public String contextRef;
	public String brushRef;
	public String duration;
	public String timeOffset;
	public String text;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		id = attributes.getValue("id");
		type = attributes.getValue("type");
		continuation = attributes.getValue("continuation");
		priorRef = attributes.getValue("priorRef");
		contextRef = attributes.getValue("contextRef");
		brushRef = attributes.getValue("brushRef");
		duration = attributes.getValue("duration");
		timeOffset = attributes.getValue("timeOffset");
	}

	@Override
	public void setText(String value) {
		text = text == null ? value : text + value;
	}
}
