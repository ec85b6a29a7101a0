package com.lanrobex.ooxml;

/** w:headers as WordTableCellProperties keeps it; the tree reader gives it as Headers. */
public class CellHeaders extends ModelElement {
}
