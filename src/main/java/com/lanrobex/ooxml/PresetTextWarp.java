package com.lanrobex.ooxml;

/** a:prstTxWarp of a bodyPr; its adjust values (avLst) are read as guides, nothing reads them yet. */
public class PresetTextWarp extends ElementHandler {
	@Override
	public ElementHandler createChild(String name) {
		if ("avLst".equals(name)) {
			return new GeomGuideList();
		}
		return super.createChild(name);
	}
}
