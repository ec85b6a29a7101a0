package com.lanrobex.ooxml;

/** w:moveFromRangeStart or w:moveToRangeStart in inline content: where a moved range starts (no content). */
public class RangeStart extends ElementHandler {
}
