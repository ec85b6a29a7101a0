package com.lanrobex.ooxml;

/** w:name of form field data read into a tree (NameHandler). */
public class FormFieldNameElement extends ModelElement {
}
