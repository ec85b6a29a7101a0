package com.lanrobex.ooxml;

/** A child the v:polyline model (Header) routes apart from the children every shape shares; no VML handler makes one, so it only stays in the model's child list. */
public class VmlShapeSpecificElement extends ModelElement {
}
