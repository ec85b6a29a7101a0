package com.lanrobex.ooxml;

/**
 * w:cellMerge as the cell property models keep it; the tree reader gives it as a CellMergeRevision
 * or CellMergeChange (CellMergeHandler).
 */
public class CellMerge extends ModelElement {
}
