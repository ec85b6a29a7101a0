package com.lanrobex.ooxml;

/** A string-valued setting of a form field (w:name, w:type of a text input; no content). */
public class FormFieldName extends ElementHandler {
}
