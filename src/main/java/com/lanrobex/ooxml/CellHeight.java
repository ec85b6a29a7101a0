package com.lanrobex.ooxml;

/** The height of a Word table cell's row as a node of the cell's properties. */
public class CellHeight extends ModelElement {
}
