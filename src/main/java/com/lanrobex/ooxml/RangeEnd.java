package com.lanrobex.ooxml;

/** The end of a range in inline content (w:bookmarkEnd, w:moveFromRangeEnd, w:moveToRangeEnd) and the comment range markers (no content). */
public class RangeEnd extends ElementHandler {
}
