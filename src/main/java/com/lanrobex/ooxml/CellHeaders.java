package com.lanrobex.ooxml;

/** w:headers as TableCellProperties2 keeps it; the tree reader gives it as Headers. */
public class CellHeaders extends ModelElement {
}
