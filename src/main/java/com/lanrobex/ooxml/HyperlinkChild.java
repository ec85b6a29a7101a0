package com.lanrobex.ooxml;

/** The hyperlink child of a blip's model (ShapeProperties4). */
public class HyperlinkChild extends ModelElement {
}
