package com.lanrobex.ooxml;

/**
 * What a bookmark range holds (RangeList.Range<Bookmark> from SpanContext.findBookmark): the
 * range's start and end say all.
 */
public class Bookmark {
}
