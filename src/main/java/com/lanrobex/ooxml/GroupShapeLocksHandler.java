package com.lanrobex.ooxml;

/** a:grpSpLocks of a group's cNvGrpSpPr; only its extLst child is accepted, the lock flags are not read. */
public class GroupShapeLocksHandler extends ElementHandler {
	@Override
	public ElementHandler createChild(String name) {
		if ("extLst".equals(name)) {
			return new ExtensionList();
		}
		return super.createChild(name);
	}
}
