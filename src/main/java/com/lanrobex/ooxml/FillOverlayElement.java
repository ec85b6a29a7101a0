package com.lanrobex.ooxml;

/** The a:fillOverlay effect node of a blip's model (BlipElement); its fill is not kept. */
public class FillOverlayElement extends ModelElement {
}
