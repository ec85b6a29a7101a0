package com.lanrobex.ooxml;

/** A w:gridCol of a table's w:tblGrid read into a tree. */
public class GridCol extends GridColumn {
}
