package com.lanrobex.ooxml;

/** A tracked change of an element's properties (w:tcPrChange, w:sectPrChange): the properties before. */
public class PropertiesChange extends ModelElement {
}
