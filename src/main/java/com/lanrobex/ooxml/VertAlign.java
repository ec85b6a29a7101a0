package com.lanrobex.ooxml;

/** w:vertAlign in run properties: superscript, subscript or baseline (no content). */
public class VertAlign extends ElementHandler {
}
