package com.lanrobex.ooxml;

/** A section's w:textDirection as ParagraphSectionProperties keeps it; no tree handler makes one. */
public class PageTextDirection extends ModelElement {
}
