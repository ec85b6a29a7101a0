package com.lanrobex.ooxml;

/**
 * A table property kept apart by the table property models (TablePropertiesWithChange.tableSpacing,
 * tableOverlap); no tree handler makes one.
 */
public class TableSpacing extends ModelElement {
}
