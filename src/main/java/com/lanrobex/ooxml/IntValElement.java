package com.lanrobex.ooxml;

/**
 * A number-valued element read into a tree by IntValueHandler (gridSpan, tblStyleRowBandSize,
 * numId, ilvl, ...): its name and w:val. The tree writer reads it as a TableStyleBand.
 */
public class IntValElement extends TableStyleBand {
}
