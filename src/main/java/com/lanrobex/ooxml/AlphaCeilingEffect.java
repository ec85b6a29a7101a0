package com.lanrobex.ooxml;

/** The line style child of a blip's model (ShapeProperties4). */
public class AlphaCeilingEffect extends ModelElement {
}
