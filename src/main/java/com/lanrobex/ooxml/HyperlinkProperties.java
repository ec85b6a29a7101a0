package com.lanrobex.ooxml;

/** A hyperlink's properties kept apart by SmartTagElement (properties); no tree handler makes one. */
public class HyperlinkProperties extends ModelElement {
}
