package com.lanrobex.ooxml;

/** A w:col of a section's w:cols read into a tree (its width and spacing are not kept: nothing reads them). */
public class ColumnProps extends ModelElement {
}
