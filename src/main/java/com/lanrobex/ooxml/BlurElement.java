package com.lanrobex.ooxml;

/** The a:blur effect node of a blip's model (BlipElement); its radius is not kept. */
public class BlurElement extends ModelElement {
}
