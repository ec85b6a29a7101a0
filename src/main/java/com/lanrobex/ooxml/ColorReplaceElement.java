package com.lanrobex.ooxml;

/** The a:clrRepl effect node of a blip's model (BlipElement); its colour is not kept. */
public class ColorReplaceElement extends ModelElement {
}
