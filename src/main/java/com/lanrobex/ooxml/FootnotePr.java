package com.lanrobex.ooxml;

/**
 * A section's w:footnotePr as the section property models keep it; the tree reader gives it as a
 * FootnotePropertiesElement (FootnotePrHandler).
 */
public class FootnotePr extends ModelElement {
}
