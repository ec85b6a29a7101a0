package com.lanrobex.ooxml;

/** w:numPr of a paragraph in the Word model (its list and level). */
public class Numbering3 extends ModelElement {
}
