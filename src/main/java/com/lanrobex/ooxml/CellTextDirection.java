package com.lanrobex.ooxml;

/** A cell's text direction as the tree writer names it among cell properties; it skips it. */
public class CellTextDirection {
}
