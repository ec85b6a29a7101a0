package com.lanrobex.ooxml;

/**
 * w:moveFromRangeStart or w:moveToRangeStart read into a tree by its name (MoveRangeStartHandler).
 */
public class MoveRangeStart extends ModelElement {
}
