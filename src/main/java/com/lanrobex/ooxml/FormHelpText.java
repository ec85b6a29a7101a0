package com.lanrobex.ooxml;

/** w:helpText of a form field: the text shown for help (no content). */
public class FormHelpText extends ElementHandler {
}
