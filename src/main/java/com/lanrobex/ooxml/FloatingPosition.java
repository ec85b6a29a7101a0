package com.lanrobex.ooxml;

/**
 * A floating table's position kept apart by the table property models (floatingPosition); the tree
 * reader gives w:tblpPr as a TablePosition.
 */
public class FloatingPosition extends ModelElement {
}
