package com.lanrobex.ooxml;

/** a:comp: the complement of the colour. */
public class ComplementElement extends ModelElement {
}
