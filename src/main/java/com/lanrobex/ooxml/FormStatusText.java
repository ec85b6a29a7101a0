package com.lanrobex.ooxml;

/** w:statusText of a form field: the text shown in the status bar (no content). */
public class FormStatusText extends ElementHandler {
}
