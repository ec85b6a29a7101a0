package com.lanrobex.ooxml;

/** w:vAlign of cell properties read into a tree (as TcPrHandler takes it). */
public class TextDirection extends CellVerticalAlign {
}
