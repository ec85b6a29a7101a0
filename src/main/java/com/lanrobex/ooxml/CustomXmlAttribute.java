package com.lanrobex.ooxml;

/** w:attr of custom XML or smart tag properties: one attribute of the element (no content). */
public class CustomXmlAttribute extends ElementHandler {
}
