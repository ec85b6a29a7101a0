package com.lanrobex.ooxml;

/** The blip (picture) fill of a picture (DrawingPicture) or of shape properties (ShapeProperties5). */
public class BlipFill extends ModelElement {
}
