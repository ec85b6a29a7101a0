package com.lanrobex.ooxml;

/** The a:alphaInv effect node of a blip's model (BlipElement, as BlipHandler builds it); its colour is not kept. */
public class AlphaInverseElement extends ModelElement {
}
