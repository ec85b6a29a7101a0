package com.lanrobex.ooxml;

/** The a:alphaCeiling effect child of a blip's model (BlipElement). */
public class AlphaCeilingEffect extends ModelElement {
}
