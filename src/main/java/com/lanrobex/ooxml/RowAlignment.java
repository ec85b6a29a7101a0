package com.lanrobex.ooxml;

/** w:jc of row properties read into a tree. */
public class RowAlignment extends TableAlignment {
}
