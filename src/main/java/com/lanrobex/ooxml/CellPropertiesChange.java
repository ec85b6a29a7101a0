package com.lanrobex.ooxml;

/** A tracked change of a table cell's properties (w:tcPrChange). */
public class CellPropertiesChange {
}
