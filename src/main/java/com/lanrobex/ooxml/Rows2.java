package com.lanrobex.ooxml;

/** A table's rows element (a:tr list) among a table's children. */
public class Rows2 extends GridColumn {
}
