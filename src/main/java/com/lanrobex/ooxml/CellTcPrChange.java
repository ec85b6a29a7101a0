package com.lanrobex.ooxml;

/**
 * w:tcPrChange as WordTableCellProperties keeps it; the tree reader gives it as TcPrChangeProperties.
 */
public class CellTcPrChange extends ModelElement {
}
