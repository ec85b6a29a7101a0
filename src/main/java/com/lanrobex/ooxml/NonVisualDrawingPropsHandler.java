/*
 * Reads a drawing object's identity and interactions. id and name are required attributes, descr
 * and hidden are optional, and the hlinkClick and hlinkHover children each get their own
 * HyperlinkHandler. Both hyperlinks use the same class and are told apart only by field.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NonVisualDrawingPropsHandler extends ElementHandler
{

	public long shapeId;	//	对应的形状的ID
	public String shapeName;	//	对应的形状的名称
	public String description;	//	对应的形状的替换文字
	public boolean hidden = false;	//	对应的形状是否是隐藏的
	public HyperlinkHandler clickLink;	//	鼠标点击时的动作的超链接
	public HyperlinkHandler hoverLink;	//鼠标悬停时的动作的超链接
	public ExtensionList extension;

	@Override
	public final ElementHandler createChild(String uri) {
		if ("hlinkClick".equals(uri)) {
			clickLink = new HyperlinkHandler();
			return clickLink;
		}
		else if ("hlinkHover".equals(uri)) {
			hoverLink = new HyperlinkHandler();
			return hoverLink;
		}
		else if ("extLst".equals(uri)) {
			extension = new ExtensionList();
			return extension;
		}
		else {
			throw new RuntimeException("Element 'CT_NonVisualDrawingProps' sholdn't have child element '" + uri + "'!");
		}
	}

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		String value;

		//Required attributes
		value = att.getValue("id");
		// If id is missing, getValue gives null and Long.parseLong throws NumberFormatException.
		// Likewise, new String(null) throws NullPointerException when name is absent, so both
		// attributes must be present.
		shapeId = Long.parseLong(value);
		value = att.getValue("name");
		shapeName = new String(value);

		// Optional Attributes
		value = att.getValue("descr");
		if (value != null) {
			this.description = new String(value);
		}
		value = att.getValue("hidden");
		if (value != null) {
			this.hidden = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}
}
