package com.lanrobex.ooxml;

/** The blip (picture) fill of a picture (Picture6) or of shape properties (ShapeProperties5). */
public class BlipFill extends ModelElement {
}
