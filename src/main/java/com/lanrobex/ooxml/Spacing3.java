package com.lanrobex.ooxml;

/** A VML shape child kept apart by VmlShapeNode (spacing); no VML handler makes one. */
public class Spacing3 extends ModelElement {
}
