package com.lanrobex.ooxml;

/**
 * A run content element with no content read into a tree by its name (w:noBreakHyphen, softHyphen,
 * cr, tab, pgNum, footnoteRef... by SimpleRunContentHandler; sdt type tags by SdtTypeHandler).
 */
public class SpecialChar extends ModelElement {
}
