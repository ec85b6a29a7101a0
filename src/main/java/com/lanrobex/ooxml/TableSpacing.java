package com.lanrobex.ooxml;

/**
 * A table property kept apart by the table property models (TableProperties4.tableSpacing,
 * tableOverlap); no tree handler makes one.
 */
public class TableSpacing extends ModelElement {
}
