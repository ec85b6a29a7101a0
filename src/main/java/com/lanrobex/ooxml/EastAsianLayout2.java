package com.lanrobex.ooxml;

/** w:eastAsianLayout of a run in the Word model. */
public class EastAsianLayout2 extends Element2 {
}
