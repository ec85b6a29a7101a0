package com.lanrobex.ooxml;

/** w:numberingChange of numbering properties read into a tree (NumberingChangeHandler). */
public class NumberingChangeElement extends ModelElement {
}
