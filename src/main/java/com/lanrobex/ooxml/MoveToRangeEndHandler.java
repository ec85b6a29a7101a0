package com.lanrobex.ooxml;

/**
 * w:moveToRangeEnd, the end of a moved range. The text a move leaves or brings is read as the deletion or
 * insertion it holds, so the marker itself adds nothing.
 */
public class MoveToRangeEndHandler extends AttributeElementHandler {
	public MoveToRangeEndHandler(ConversionContext context) {
		super("moveToRangeEnd");
	}
}
