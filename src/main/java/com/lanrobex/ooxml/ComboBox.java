package com.lanrobex.ooxml;

/** w:comboBox of sdt properties: its w:listItem children. */
public class ComboBox extends ElementHandler {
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
