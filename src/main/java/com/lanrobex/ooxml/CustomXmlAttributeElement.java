package com.lanrobex.ooxml;

/**
 * w:attr of smart tag or custom XML properties read into a tree (SmartTagAttrHandler,
 * CustomXmlAttrHandler).
 */
public class CustomXmlAttributeElement extends ModelElement {
}
