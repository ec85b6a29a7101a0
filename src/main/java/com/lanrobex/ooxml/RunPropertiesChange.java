package com.lanrobex.ooxml;

/** w:rPrChange of framework-1 run properties: its former w:rPr is read, not kept. */
public class RunPropertiesChange extends ElementHandler {
	@Override
	public ElementHandler createChild(String name) {
		if ("rPr".equals(name)) {
			return new RunProperties();
		}
		return super.createChild(name);
	}
}
