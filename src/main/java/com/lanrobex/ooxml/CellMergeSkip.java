package com.lanrobex.ooxml;

/** A cell merge the tree writer skips among cell properties. */
public class CellMergeSkip {
}
