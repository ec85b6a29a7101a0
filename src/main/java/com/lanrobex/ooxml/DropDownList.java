package com.lanrobex.ooxml;

/** w:dropDownList of sdt properties: the value last chosen (lastValue) and its w:listItem children. */
public class DropDownList extends ElementHandler {
	public Object lastValue;

	@Override
	public void readAttributes(org.xml.sax.Attributes attributes) throws org.xml.sax.SAXException {
		lastValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastValue");
	}

	@Override
	public ElementHandler createChild(String name) {
		if ("listItem".equals(name)) {
			ListItem item = new ListItem();
			addChild(item);
			return item;
		}
		return super.createChild(name);
	}
}
