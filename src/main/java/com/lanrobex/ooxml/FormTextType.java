package com.lanrobex.ooxml;

/** w:type of a text form field: regular, number, date, current date or time, or calculated (no content). */
public class FormTextType extends ElementHandler {
}
