package com.lanrobex.ooxml;

/** w:tabIndex of form field data read into a tree (TabIndexHandler). */
public class TabIndexElement extends ModelElement {
}
