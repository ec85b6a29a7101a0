package com.lanrobex.ooxml;

/** The a:clrChange effect node of a blip's model (BlipElement); its colours are not kept. */
public class ColorChangeElement extends ModelElement {
}
