package com.lanrobex.ooxml;

/** A table child of a shape model. */
public class TableChild extends ModelElement {
}
