package com.lanrobex.ooxml;

/** The wps:txbx element of a WordprocessingShape (TextBox is the math layout box). */
public class TextBox4 extends ModelElement {
}
