package com.lanrobex.ooxml;

/**
 * An element that marks where a range starts or ends (w:bookmarkEnd, w:commentRangeStart,
 * w:commentRangeEnd, w:moveFromRangeEnd, w:moveToRangeEnd): its tag name and the id of its range.
 */
public class RangeMarker extends ModelElement {
	public String id;
	public String tagName;
}
