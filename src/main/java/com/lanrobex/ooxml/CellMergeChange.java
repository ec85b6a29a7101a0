package com.lanrobex.ooxml;

/** w:cellMerge of cell properties read into a tree (a merge made with revisions on; its settings are not kept). */
public class CellMergeChange extends ModelElement {
}
