/*
 * Records which group operations are locked. Seven optional flags are read from the element's
 * attributes, and the only child accepted is an extension list. Each flag starts false and becomes
 * true only when its attribute is present with a true value.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GroupLockingHandler extends ElementHandler {
	public boolean noGroup = false;		// 小组的组合被限制
	public boolean noUngroup = false;	// 小组的取消组合被限制
	public boolean noSelect = false;	// 选择小组被限制
	public boolean noRotate = false;	// 旋转小组被限制
	public boolean noChangeAspect = false;	// 改变小组纵横比被限制
	public boolean noMove = false;		// 移动小组被限制
	public boolean noResize = false;	// 缩放小组被限制
	public ExtensionList extension;	
	
	
	@Override
	public final ElementHandler createChild(String uri) {
		// Only extLst is accepted, and a repeated extLst replaces the earlier handler in the
		// field. Any other name throws an unchecked RuntimeException.
		if ("extLst".equals(uri)) {
			extension = new ExtensionList();
			return extension;
		}
		else {
			throw new RuntimeException("Element 'CT_GroupLocking' sholdn't have child element '" + uri + "'!");
		}
	}

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		String value;
		
		// No required attributes
		
		// Optional Attributes
		value = att.getValue("noGrp");
		if (value != null) {
			// Boolean.parseBoolean accepts "true" in any letter case, and the "1" check adds the
			// numeric form. So "1" or "TRUE" sets the flag, while "0", "false" or "yes" leave it
			// false.
			noGroup = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = att.getValue("noUngrp");
		if (value != null) {
			noUngroup = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = att.getValue("noSelect");
		if (value != null) {
			noSelect = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = att.getValue("noRot");
		if (value != null) {
			noRotate = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = att.getValue("noChangeAspect");
		if (value != null) {
			noChangeAspect = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = att.getValue("noMove");
		if (value != null) {
			noMove = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = att.getValue("noResize");
		if (value != null) {
			noResize = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

}
