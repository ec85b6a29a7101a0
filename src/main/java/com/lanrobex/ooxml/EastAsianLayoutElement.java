package com.lanrobex.ooxml;

/** w:eastAsianLayout of a run in the Word model. */
public class EastAsianLayoutElement extends ModelElement {
}
