/*
 * Holds a group's non-visual settings. grpSpLocks creates the GroupLockingHandler that records the
 * lock flags, and extLst creates an extension list. No attributes are read, and any other child
 * throws.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NonVisualGroupDrawingShapePropsHandler extends ElementHandler
{
	public GroupLockingHandler groupLocks;	// 小组限制。
	public ExtensionList extension;
	
	@Override
	public final ElementHandler createChild(String uri) {
		if ("grpSpLocks".equals(uri)) {
			groupLocks = new GroupLockingHandler();
			return groupLocks;
		}
		else if ("extLst".equals(uri)) {
			extension = new ExtensionList();
			return extension;
		}
		else {
			throw new RuntimeException("Element 'CT_NonVisualGroupDrawingShapeProps' sholdn't have child element '" + uri + "'!");
		}
	}
	
	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		// No attributes
	}
	
}
