package com.lanrobex.ooxml;

/** The a:alphaRepl effect node of a blip's model (BlipElement); its alpha is not kept. */
public class AlphaReplaceEffectElement extends ModelElement {
}
