package com.lanrobex.ooxml;

/** w:numberingChange of numbering properties read into a tree (NumberingChangeHandler). */
public class NumberingStyle extends ModelElement {
}
