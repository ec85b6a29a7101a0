/*
 * Holds a group's 2D transform. Rotation and the two flips come from attributes, and the off, ext,
 * chOff and chExt children give the position and size of the group and of its child coordinate
 * space. The outer and child pairs use the same Offset and Extent types, so only the element name
 * decides which field receives each handler.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class GroupTransform2D extends ElementHandler{

	public int rotation = 0;	// 旋转角度
	public boolean flipHorizontal = false;	// 图形是否水平翻转
	public boolean flipVertical = false;	// 图形是否垂直翻转
	public Offset offset;	// 小组的位置。
	public Extent extent;	// 小组的大小。
	public Offset childOffset;	// 小组中子对象的偏移。
	public Extent childExtent;	// 小组中子对象的大小。
	

	@Override
	public final ElementHandler createChild(String uri) {
		if ("off".equals(uri)) {
			offset = new Offset();
			return offset;
		}
		else if ("ext".equals(uri)) {
			extent = new Extent();
			return extent;
		}
		else if ("chOff".equals(uri)) {
			childOffset = new Offset();
			return childOffset;
		}
		else if ("chExt".equals(uri)) {
			childExtent = new Extent();
			return childExtent;
		}
		else {
			throw new RuntimeException("Element 'CT_GroupTransform2D' sholdn't have child element '" + uri + "'!");
		}
	}

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		String value;
		// No required attributes
		
		// Attributes
		value = att.getValue("rot");
		if (value != null) {
			// A non-integer rot such as "1.5" makes Integer.parseInt throw NumberFormatException.
			// When rot is absent the rotation stays 0.
			this.rotation = Integer.parseInt(value);
		}
		value = att.getValue("flipH");
		if (value != null) {
			this.flipHorizontal = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = att.getValue("flipV");
		if (value != null) {
			this.flipVertical = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

}
