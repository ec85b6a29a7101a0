package com.lanrobex.ooxml;

/** The a:alphaInv effect node of a blip's model (ShapeProperties4, as BlipHandler builds it); its colour is not kept. */
public class AlphaInverseElement extends ModelElement {
}
