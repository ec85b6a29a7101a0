package com.lanrobex.ooxml;

/** A table's grid as TableGridElement keeps it (grid); the tree reader gives w:tblGrid as a TblGrid. */
public class Grid extends ModelElement {
}
