package com.lanrobex.ooxml;

/** The a:blur effect node of a blip's model (ShapeProperties4); its radius is not kept. */
public class BlurElement extends ModelElement {
}
