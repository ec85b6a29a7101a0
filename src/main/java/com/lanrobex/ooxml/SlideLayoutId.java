package com.lanrobex.ooxml;

/** A master's layout list entry (p:sldLayoutId): an id and the relationship to its part, read as a slide list entry. */
public class SlideLayoutId extends SlideId {
}
