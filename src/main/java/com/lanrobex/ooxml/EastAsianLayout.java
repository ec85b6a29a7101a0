package com.lanrobex.ooxml;

/** w:eastAsianLayout in run properties: combined, vertical and bracketed East Asian text (no content). */
public class EastAsianLayout extends ElementHandler {
}
