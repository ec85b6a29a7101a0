package com.lanrobex.ooxml;

/**
 * A table width or margin as the table property models keep it (tblW, tblCellSpacing, tblInd, a
 * margin side); a CellMarValue is one.
 */
public class TableMeasure extends WordBorder {
}
