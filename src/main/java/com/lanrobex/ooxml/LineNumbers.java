package com.lanrobex.ooxml;

/** w:lnNumType of section properties read into a tree (LineNumberHandler, LnNumTypeHandler). */
public class LineNumbers extends ModelElement {
}
