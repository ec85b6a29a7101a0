package com.lanrobex.ooxml;

/** w:highlight of a run in the Word model. */
public class HighlightElement extends ModelElement {
}
