package com.lanrobex.ooxml;

/**
 * w:type of section properties (the section break kind) read into a tree (TypeHandler,
 * SectTypeHandler).
 */
public class SectionType extends ModelElement {
}
