package com.lanrobex.ooxml;

/** The w:tblLayout node of a table's properties (fixed or autofit column widths). */
public class TableLayoutElement extends ModelElement {
}
