package com.lanrobex.ooxml;

/** A cell property the tree writer skips. */
public class TableCellSkip {
}
