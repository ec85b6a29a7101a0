package com.lanrobex.ooxml;

/**
 * w:moveFromRangeEnd, the end of a moved range. The text a move leaves or brings is read as the deletion or
 * insertion it holds, so the marker itself adds nothing.
 */
public class MoveFromRangeEndHandler extends AttributeElementHandler {
	public MoveFromRangeEndHandler(ConversionContext context) {
		super("moveFromRangeEnd");
	}
}
