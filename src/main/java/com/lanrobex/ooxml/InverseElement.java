package com.lanrobex.ooxml;

/** a:inv: the inverse of the colour. */
public class InverseElement extends ModelElement {
}
