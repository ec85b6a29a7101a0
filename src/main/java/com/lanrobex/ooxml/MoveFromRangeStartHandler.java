package com.lanrobex.ooxml;

/**
 * w:moveFromRangeStart, the start of a moved range. The text a move leaves or brings is read as the deletion or
 * insertion it holds, so the marker itself adds nothing.
 */
public class MoveFromRangeStartHandler extends AttributeElementHandler {
	public MoveFromRangeStartHandler(ConversionContext context) {
		super("moveFromRangeStart");
	}
}
