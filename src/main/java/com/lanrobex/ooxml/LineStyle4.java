package com.lanrobex.ooxml;

/** v:handles of a VML shape (the node HandlesElement hands on). */
public class LineStyle4 extends Element2 {
}
