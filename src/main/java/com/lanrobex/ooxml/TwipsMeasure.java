package com.lanrobex.ooxml;

/** A width read into a tree by TwipsMeasureHandler (tblW, tblCellSpacing, tblInd, tcW): the tree writer reads it as a TableWidth. */
public class TwipsMeasure extends TableWidth {
}
