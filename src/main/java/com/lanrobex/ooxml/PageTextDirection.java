package com.lanrobex.ooxml;

/** A section's w:textDirection as SectionProperties4 keeps it; no tree handler makes one. */
public class PageTextDirection extends ModelElement {
}
