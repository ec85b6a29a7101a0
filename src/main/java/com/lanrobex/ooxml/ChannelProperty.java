package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** inkml:channelProperty: a property of a channel, its value and units. */
public class ChannelProperty extends ElementHandler {
	public String channel;
	public String name;
	public String value;
	public String units;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		channel = attributes.getValue("channel");
		name = attributes.getValue("name");
		value = attributes.getValue("value");
		units = attributes.getValue("units");
	}
}
