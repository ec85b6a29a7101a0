package com.lanrobex.ooxml;

/**
 * A row's w:jc kept apart by the row property models (jcList); the tree reader gives it as a
 * TableAlignment.
 */
public class RowJustification extends ModelElement {
}
