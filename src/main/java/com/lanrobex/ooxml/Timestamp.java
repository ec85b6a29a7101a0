package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** inkml:timestamp: a point in time, absolute or relative to another. */
public class Timestamp extends ElementHandler {
	public String id;
	public String time;
	public String timestampRef;
	public String timeString;
	public String timeOffset;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		id = attributes.getValue("id");
		time = attributes.getValue("time");
		timestampRef = attributes.getValue("timestampRef");
		timeString = attributes.getValue("timeString");
		timeOffset = attributes.getValue("timeOffset");
	}
}
