package com.lanrobex.ooxml;

/**
 * A VML shape child kept apart by VmlShapeNode (numberingList); no VML handler makes one.
 */
public class Numbering extends ModelElement {
}
