package com.lanrobex.ooxml;

/** A hyperlink's properties kept apart by Hyperlink3 (properties); no tree handler makes one. */
public class HyperlinkProperties extends ModelElement {
}
