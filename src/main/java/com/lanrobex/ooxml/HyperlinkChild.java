package com.lanrobex.ooxml;

/** The hyperlink child of a blip's model (BlipElement). */
public class HyperlinkChild extends ModelElement {
}
