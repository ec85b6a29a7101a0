package com.lanrobex.ooxml;

/** The line style child of a blip's model (BlipElement). */
public class AlphaCeilingEffect extends ModelElement {
}
