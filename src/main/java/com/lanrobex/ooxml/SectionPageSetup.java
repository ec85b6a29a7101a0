package com.lanrobex.ooxml;

/**
 * A section's header or footer reference (HeaderFooterRefHandler) or a note position
 * (FootnotePosHandler, w:pos) read into a tree by its name.
 */
public class SectionPageSetup extends ModelElement {
}
