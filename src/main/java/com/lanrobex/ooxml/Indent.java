package com.lanrobex.ooxml;

/** A VML picture child kept apart by VmlShapeType (indent); no VML handler makes one. */
public class Indent extends ModelElement {
}
