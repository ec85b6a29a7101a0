package com.lanrobex.ooxml;

/** The wps:txbx element of a WordprocessingShape (TextBox is the math layout box). */
public class WordprocessingTextBox extends ModelElement {
}
