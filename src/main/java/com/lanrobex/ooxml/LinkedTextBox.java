package com.lanrobex.ooxml;

/** The wps:linkedTxbx of a WordprocessingML shape model (a text box continuing another's story); nothing makes it, so the shape model only routes it. */
public class LinkedTextBox extends ModelElement {
}
