package com.lanrobex.ooxml;

/**
 * w:moveToRangeStart, the start of a moved range. The text a move leaves or brings is read as the deletion or
 * insertion it holds, so the marker itself adds nothing.
 */
public class MoveToRangeStartHandler extends AttributeElementHandler {
	public MoveToRangeStartHandler(ConversionContext context) {
		super("moveToRangeStart");
	}
}
