package com.lanrobex.ooxml;

/** A VML shape child kept apart by VmlShapeNode (tabs); no VML handler makes one. */
public class Tabs extends ModelElement {
}
