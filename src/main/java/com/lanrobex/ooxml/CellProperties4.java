package com.lanrobex.ooxml;

/** A table cell's width (w:tcW) as a model element. */
public class CellProperties4 extends Element2 {
}
