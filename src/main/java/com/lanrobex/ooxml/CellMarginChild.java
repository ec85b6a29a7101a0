package com.lanrobex.ooxml;

/**
 * A side of a cell's w:tcMar read into a tree by its name (CellMargins via TwipsMeasureHandler).
 */
public class CellMarginChild extends ModelElement {
}
