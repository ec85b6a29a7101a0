package com.lanrobex.ooxml;

/** p:extLst (CT_ExtensionList): its ext children, whose content is skipped. */
public class SkippedExtensionList extends ElementHandler {
	@Override
	public ElementHandler createChild(String name) {
		if ("ext".equals(name)) {
			return new Extension();
		}
		return super.createChild(name);
	}
}
