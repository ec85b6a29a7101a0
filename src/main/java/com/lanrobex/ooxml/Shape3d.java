package com.lanrobex.ooxml;

/** The a:clrChange effect node of a blip's model (ShapeProperties4); its colours are not kept. */
public class Shape3d extends Element2 {
}
