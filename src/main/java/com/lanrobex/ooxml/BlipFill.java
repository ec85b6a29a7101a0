package com.lanrobex.ooxml;

/** The blip (picture) fill of a picture (DrawingPicture) or of shape properties (ShapePropertiesElement). */
public class BlipFill extends ModelElement {
}
