package com.lanrobex.ooxml;

/** w:tblLook read into a tree (TableLookHandler); the tree writer skips it. */
public class TableLook extends ModelElement {
}
