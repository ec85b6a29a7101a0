package com.lanrobex.ooxml;

/**
 * w:hideMark as WordTableCellProperties keeps it; the tree reader gives on/off elements as DocPart.
 */
public class HideMark extends ModelElement {
}
