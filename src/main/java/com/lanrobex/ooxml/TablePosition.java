package com.lanrobex.ooxml;

/**
 * w:tblpPr (a floating table's position) read into a tree (TablePositionHandler); the tree writer
 * does not place floating tables.
 */
public class TablePosition extends ModelElement {
}
