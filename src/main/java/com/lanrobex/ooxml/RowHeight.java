package com.lanrobex.ooxml;

/** w:trHeight of row properties read into a tree. */
public class RowHeight extends TableRowHeight {
}
