package com.lanrobex.ooxml;

/**
 * w:tcPrChange as TableCellProperties2 keeps it; the tree reader gives it as TcPrChangeProperties.
 */
public class CellTcPrChange extends ModelElement {
}
