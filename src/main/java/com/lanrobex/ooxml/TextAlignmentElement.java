package com.lanrobex.ooxml;

/** w:textAlignment of paragraph properties read into a tree (TextAlignmentHandler). */
public class TextAlignmentElement extends ModelElement {
}
