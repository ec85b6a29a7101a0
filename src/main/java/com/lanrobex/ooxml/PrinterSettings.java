package com.lanrobex.ooxml;

/** w:printerSettings of section properties: the printer settings part it refers to. */
public class PrinterSettings extends ModelElement {
}
