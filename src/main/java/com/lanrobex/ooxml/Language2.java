package com.lanrobex.ooxml;

/** w:lang of a run in the Word model. */
public class Language2 extends ModelElement {
}
