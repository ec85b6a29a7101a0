package com.lanrobex.ooxml;

/** w:entryMacro or w:exitMacro of a form field: a macro run on entering or leaving it (no content). */
public class FormMacro extends ElementHandler {
}
