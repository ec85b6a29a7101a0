package com.lanrobex.ooxml;

/** w:name of form field data read into a tree (NameHandler). */
public class FieldStart extends ModelElement {
}
