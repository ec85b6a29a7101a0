package com.lanrobex.ooxml;

/**
 * A side of a table's w:tblCellMar read into a tree by its name (TblCellMarHandler via
 * TwipsMeasureHandler); the tree writer reads it as a border.
 */
public class CellMarValue extends TableMeasure {
}
