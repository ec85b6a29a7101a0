package com.lanrobex.ooxml;

/** The page size of a Word section (w:pgSz) as a node of the section's properties. */
public class PageSize extends ModelElement {
}
