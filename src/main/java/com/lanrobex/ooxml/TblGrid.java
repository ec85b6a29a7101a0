package com.lanrobex.ooxml;

/** A table's earlier w:tblGrid (inside w:tblGridChange) read into a tree: its w:gridCol children. */
public class TblGrid extends ModelElement {
}
