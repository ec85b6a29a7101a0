package com.lanrobex.ooxml;

/** w:dataBinding of sdt properties read into a tree (DataBindingHandler). */
public class DataBindingElement extends ModelElement {
}
