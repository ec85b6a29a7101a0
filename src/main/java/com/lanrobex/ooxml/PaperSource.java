package com.lanrobex.ooxml;

/** w:paperSrc of section properties: the paper trays of the first and the other pages. */
public class PaperSource extends ModelElement {
}
