package com.lanrobex.ooxml;

/**
 * A table shading kept apart by the table property models (TablePropertiesWithChange.shading); the tree
 * reader gives w:shd as a ShadingElement.
 */
public class TableShading extends ModelElement {
}
